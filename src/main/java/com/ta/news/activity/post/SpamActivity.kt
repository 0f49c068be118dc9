/*
 * Shows a news post's title, details and author, and lets the user report it as spam. onCreate
 * reads the post from the intent and starts loading the spam categories from the server. Only
 * after that call succeeds does tapping the reason field open a SpamFragment bottom sheet. Picking
 * a row in the sheet writes selectedId and the reason text back into this activity. Submit then
 * checks the category, message and terms before postSpam sends the report and shows the server's
 * reply. Both network calls share one callback shape: every outcome dismisses the progress
 * indicator, and a recall re-runs the whole method.
 */
package com.ta.news.activity.post

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.activity.MainActivity
import com.ta.news.databinding.ActivitySpamBinding
import com.ta.news.pojo.NewsPojo
import com.ta.news.pojo.Spam
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

class SpamActivity : BaseActivity() {

    /**
     * -1 means no category has been picked yet. Only SpamFragment's adapter sets it, and submit
     * refuses to send while it is still -1.
     */
    var selectedId = -1
    lateinit var binding: ActivitySpamBinding
    lateinit var pojo: NewsPojo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        storeUserData = StoreUserData(activity)
        binding = ActivitySpamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val upArrow =
            ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // BlendModeColorFilter needs API 29. Older devices use the PorterDuff overload instead,
        // and both branches tint the up arrow white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                BlendMode.SRC_ATOP
            )
        } else {
            upArrow?.setColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)
        // The !! makes the activity crash if it is started without a "pojo" extra holding a
        // NewsPojo. Later code reads pojo.id and pojo.languageCode from it.
        pojo = Utils.getSerializable(intent, "pojo", NewsPojo::class.java)!!
        binding.tvTitle.text = pojo.title
        binding.tvDescription.text = pojo.details
        // When "uploaded" is true, the author line is the signed-in user's stored first and last
        // name rather than pojo.user, for example "%s %s" with two stored names gives "first
        // last".
        if (intent.getBooleanExtra("uploaded", false))
            binding.tvAuthor.text = java.lang.String.format(
                "%s %s",
                storeUserData.getString("USER_FIRST_NAME"),
                storeUserData.getString("USER_LAST_NAME")
            )
        else
            binding.tvAuthor.text = pojo.user.name
        getSpamCategories()

        // The checks run in order and only the first failing one shows an alert. So with no
        // category chosen and an empty message, the user sees only the category prompt.
        binding.btnSubmit.setOnClickListener {
            if (selectedId==-1) {
                showAlert(activity, getString(R.string.pls_select_spam_cat))
            }else if (Utils.isEmpty(binding.message)) {
                showAlert(activity, getString(R.string.write_spam_message))
            }else if (!binding.cbTerms.isChecked) {
                showAlert(activity, getString(R.string.accept_terms))
            }else{
                postSpam()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // When the activity was started with openCmd 6, up clears the task and starts
            // MainActivity as its new root. Otherwise it just finishes back to the previous
            // screen.
            if (intent.getIntExtra("openCmd", -1) == 6) {
                val mainActivity = android.content.Intent(
                    activity,
                    MainActivity::class.java
                ).addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK or android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(mainActivity)
            } else {
                finish()
            }
        }
        // super is still called for the home item, so the base handling runs after the branch
        // above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fetches the category list for the stored user id and filter language and parses it into a
     * Spam object. That object then backs every bottom sheet opened afterwards.
     */
    private fun getSpamCategories(){
        showProgress()
        val retrofitHelper = RetrofitHelper(activity!!)
        val call: Call<ResponseBody> = retrofitHelper.api().getSpamCategory(
            storeUserData.getString("USER_ID_V3"),
            storeUserData.getString("FILTER_LANGUAGE_CODE")
        )
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                dismissProgress()
                val jsonResponse = body.body()!!.string()
                Log.i("response", "onResponse: $jsonResponse")
                val spam = Gson().fromJson(
                    jsonResponse, Spam::class.java
                )
                // The listener is attached only here, so while loading, or after an error, tapping
                // selectReason does nothing. A later successful reload replaces the listener with
                // one bound to the new data.
                binding.selectReason.setOnClickListener {
                    // Each tap builds a new sheet, handing it this activity so its rows can write
                    // selectedId and the reason text back.
                    val spamFragment = SpamFragment(this@SpamActivity, spam)
                    spamFragment.show(supportFragmentManager, "SpamFragment")
                }
            }

            // An error only hides the progress indicator. The user gets no message, and the reason
            // field stays without a click listener.
            override fun onError(code: Int, error: String) {
                dismissProgress()
            }

            // A recall re-runs the full request, which shows progress again and builds a new
            // RetrofitHelper.
            override fun onRecall() {
                dismissProgress()
                getSpamCategories()
            }
        })
    }

    /**
     * Sends the report with the stored user id, the post's id, the chosen category, the typed
     * message and the post's own language code. Submit calls it only after all three checks pass.
     */
    private fun postSpam() {
        showProgress()
        val retrofitHelper = RetrofitHelper(activity!!)
        val call: Call<ResponseBody> = retrofitHelper.api().postSpam(
            storeUserData.getString("USER_ID_V3"),
            pojo.id,
            selectedId,
            binding.message.text.toString(),
            pojo.languageCode
        )
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                dismissProgress()
                val jsonResponse = body.body()!!.string()
                Log.i("response", "onResponse: $jsonResponse")
                val spam = Gson().fromJson(
                    jsonResponse, Spam::class.java
                )
                // The server's message is shown, and its success flag is passed along to
                // showAlert.
                showAlert(activity, spam.message, spam.success)
            }

            override fun onError(code: Int, error: String) {
                dismissProgress()
            }

            // As with the category call, a recall repeats the whole submission with the current
            // field values.
            override fun onRecall() {
                dismissProgress()
                postSpam()
            }
        })
    }
}
