/*
 * Lets the user block or report another user whose id arrives in the launching intent's "userId"
 * extra. onCreate sets up the toolbar with a white-tinted back arrow, and the submit button opens
 * a dialog with report and block choices. Choosing block needs a non-empty message, then blockUser
 * sends the stored current-user id, the target id and the message through RetrofitHelper. On
 * success the app restarts at MainActivity as a fresh task; on an error the progress is only
 * hidden, and a recall repeats the request.
 */
package com.ta.news.activity

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.ta.news.R
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.ActivityAddBlockBinding
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import okhttp3.ResponseBody

import retrofit2.Response

class AddBlockActivity : BaseActivity() {
    lateinit var binding: ActivityAddBlockBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity and storeUserData are lateinit fields of BaseActivity, so they must be assigned
        // before showProgress or blockUser read them.
        activity = this
        storeUserData = StoreUserData(activity)
        binding = ActivityAddBlockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val upArrow: Drawable? = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // BlendModeColorFilter exists only from API 29, so older versions apply the same white
        // SRC_ATOP tint through the PorterDuff overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (upArrow != null) {
                upArrow.setColorFilter(
                    BlendModeColorFilter(
                        ContextCompat.getColor(activity, R.color.white),
                        BlendMode.SRC_ATOP
                    )
                )
            }
        } else {
            if (upArrow != null) {
                upArrow.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP)
            }
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)


        // Each tap builds a new dialog, so the callbacks below act on that tap's dialog instance.
        binding.btnSubmit.setOnClickListener {
            val dialog: CustomDialog = CustomDialog(activity)
            dialog.show()
            dialog.showCancel()
            dialog.setMessage(getString(R.string.ask_repost))
            // The report choice only dismisses and shows an informational message; it sends no
            // request.
            dialog.setPositiveButton(getString(R.string.report_profile))
            {
                dialog.dismiss()
                showAlert(activity, getString(R.string.report_message))
            }
            dialog.setNegativeButton(getString(R.string.block_profile))
            {
                dialog.dismiss()
                // Blocking requires a reason: an empty message field stops here with an alert and
                // no network call.
                if (Utils.isEmpty(binding.message)) {
                    showAlert(activity, getString(R.string.write_spam_message))
                } else {
                    blockUser()
                }
            }
        }
    }

    /**
     * Shows progress, then calls addBlockUser with the current user id, the target id and the
     * typed message, and handles the three callback outcomes.
     */
    private fun blockUser() {
        showProgress()
        val helper = RetrofitHelper(activity)
        val call =
            helper.api().addBlockUser(
                storeUserData.getString("USER_ID_V3"),
                getIntent().getStringExtra("userId").toString(),
                binding.message.text.toString()
            )
        helper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                dismissProgress()
                // string() reads the response body, which can be consumed only once, so it is
                // logged here and not used afterwards.
                Log.i("response", "addBlockUser: " + body.body()!!.string())
                // These flags clear the whole back stack, so MainActivity becomes the only
                // activity and Back cannot return to the blocked profile.
                startActivity(
                    Intent(activity, MainActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                )
                Toast.makeText(activity, getString(R.string.block_success), Toast.LENGTH_SHORT)
                    .show()
            }

            // Only the progress is hidden here; nothing in this callback tells the user about the
            // error.
            override fun onError(code: Int, error: String) {
                dismissProgress()
            }

            // Retries by calling blockUser again, which re-reads the intent and message field and
            // shows the progress dialog afresh.
            override fun onRecall() {
                dismissProgress()
                blockUser()
            }
        })
    }
}
