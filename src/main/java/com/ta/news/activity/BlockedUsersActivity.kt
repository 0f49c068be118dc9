/*
 * Shows the signed-in user's blocked profiles and lets them unblock one. onCreate sets up the
 * toolbar with a white-tinted back arrow, then calls getBlockUsers, which fetches the list for the
 * stored USER_ID_V3, caches the blocked ids under BLOCK_PROFILES and binds the adapter. The
 * adapter is handed the onUnblock callback, which asks for confirmation before unblockUser sends
 * the delete request. A successful unblock reloads through getBlockUsers, so the list and the
 * cached ids are rebuilt together and the progress dialog stays up until that reload finishes.
 */
package com.ta.news.activity

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.adapter.BlockedUserAdapter
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.ActivityBlockedUsersBinding
import com.ta.news.pojo.BlockUser
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import java.io.StringReader
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class BlockedUsersActivity : BaseActivity() {

    lateinit var binding: ActivityBlockedUsersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this@BlockedUsersActivity
        storeUserData = StoreUserData(activity)
        binding = ActivityBlockedUsersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // BlendModeColorFilter exists only from API 29; older devices fall back to the PorterDuff
        // overload of setColorFilter.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            upArrow?.colorFilter =
                BlendModeColorFilter(ContextCompat.getColor(activity, R.color.white), BlendMode.SRC_ATOP)
        } else {
            upArrow?.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP)
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)
        getBlockUsers()
    }

    fun getBlockUsers() {
        // unblockUser leaves the progress dialog open when it chains into this reload, so the
        // check avoids showing it a second time.
        if (!progressDialog.isShowing) showProgress()
        val connectionClass = RetrofitHelper(activity)
        val call: Call<ResponseBody> = connectionClass.api().getBlockUser(storeUserData.getString("USER_ID_V3"))
        connectionClass.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                // The non-null assertion throws if the response carries no body.
                val responseString = response.body()!!.string()
                Log.i("response", "getBlockUser: $responseString")

                val blockUser = Gson().fromJson(StringReader(responseString), BlockUser::class.java)
                // A failed or empty response clears both the list and the cached ids, so ids that
                // are no longer blocked do not linger in BLOCK_PROFILES.
                if (blockUser.success && blockUser.data.isNotEmpty()) {
                    // Cache the blocked ids as a comma-separated list
                    val lst = ArrayList<String>()
                    blockUser.data.forEach {
                        lst.add(it.blockUserId)
                    }
                    // For blocked ids 12 and 40 the stored value is "12,40", with no spaces.
                    storeUserData.setString("BLOCK_PROFILES", lst.joinToString(","))
                    binding.rvBlocked.adapter = BlockedUserAdapter(activity, blockUser.data, onUnblock)
                } else {
                    binding.rvBlocked.adapter = null
                    storeUserData.setString("BLOCK_PROFILES", "")
                }
            }

            override fun onError(code: Int, message: String) {
                dismissProgress()
                Log.i("TAG", "onError: $message")
            }

            // The retry dismisses the dialog first because getBlockUsers shows it again at its
            // start.
            override fun onRecall() {
                dismissProgress()
                getBlockUsers()
            }

        })
    }

    /**
     * The success path does not dismiss the progress dialog here; the follow-up getBlockUsers call
     * dismisses it once the refreshed list arrives.
     */
    fun unblockUser(id: String) {
        showProgress()
        val connectionClass = RetrofitHelper(activity)
        val call: Call<ResponseBody> = connectionClass.api().deleteBlockUser(storeUserData.getString("USER_ID_V3"), id)
        connectionClass.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                val responseString = response.body()!!.string()
                Log.i("response", "addBlockUser: $responseString")

                val blockUser = Gson().fromJson(StringReader(responseString), BlockUser::class.java)
                if (blockUser.success) {
                    Toast.makeText(activity, blockUser.message, Toast.LENGTH_SHORT).show()
                    // Re-fetching rebuilds BLOCK_PROFILES without the removed id instead of
                    // editing the cached string in place.
                    getBlockUsers()
                } else {
                    dismissProgress()
                }
            }

            override fun onError(code: Int, message: String) {
                dismissProgress()
            }

            override fun onRecall() {
                dismissProgress()
                unblockUser(id)
            }

        })
    }

    /**
     * The dialog is dismissed before unblockUser runs, so only the progress dialog is visible
     * during the request.
     */
    var onUnblock: OnUnblock = object : OnUnblock {
        override fun onUnblock(id: String) {
            val dialog = CustomDialog(activity)
            dialog.show()
            dialog.showCancel()
            dialog.setMessage("Unblock user?")
            dialog.setPositiveButton("Unblock") { dialog.dismiss(); unblockUser(id) }
            dialog.setNegativeButton("Cancel") { dialog.dismiss() }
        }
    }

    interface OnUnblock {
        fun onUnblock(id: String)
    }
}
