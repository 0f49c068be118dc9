/*
 * Serves as the base for the app's fragments, holding the shared activity, preference store,
 * progress dialog and alert dialog. The lateinit fields are not set here: each subclass must
 * assign mActivity and storeUserData and call initProgress before the helpers or onDestroyView use
 * them. Beyond that it applies the app theme on creation, shows message, network and server
 * alerts, loads banner ads through the ad network chosen by stored flags, and sends log maps to
 * the server.
 */
package com.ta.news.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ta.news.R
import com.ta.news.activity.MainApplication
import com.ta.news.controls.CustomDialog
import com.ta.news.controls.CustomProgressDialog
import com.ta.news.utils.BetterActivityResult
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.HashMap

open class BaseFragment : Fragment() {
    /**
     * As a field initializer, this is registered when the fragment is constructed, before any
     * lifecycle callback runs.
     */
    protected val activityLauncher: BetterActivityResult<Intent, ActivityResult> =
        BetterActivityResult.registerActivityForResult(this)
    lateinit var mActivity: FragmentActivity
    lateinit var storeUserData: StoreUserData
    var customDialog: CustomDialog? = null
    lateinit var progressDialog: CustomProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is already in place when views are inflated.
        Utils.setTheme(requireActivity())
        super.onCreate(savedInstanceState)
    }

    /**
     * Not cancelable, so back presses and outside touches cannot hide it while a request runs.
     */
    fun initProgress(){
        progressDialog = CustomProgressDialog(mActivity)
        progressDialog.setCancelable(false)
    }

    override fun onDestroyView() {
        // progressDialog is lateinit, so every subclass must have called initProgress before its
        // view is destroyed.
        if(progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onDestroyView()
    }

    /**
     * Keeps at most one tracked dialog: a still-showing earlier one is dismissed and replaced, and
     * nothing happens for a null or finishing activity.
     */
    fun showAlert(activity: Activity?, message: String){
        if (activity != null && !activity.isFinishing) {
            if(customDialog != null) {
                if (customDialog!!.isShowing) {
                    customDialog!!.dismiss()
                    customDialog = null
                }
            }
            customDialog =  CustomDialog(activity)
            customDialog!!.show()
            customDialog!!.setCancelable(false)
            customDialog!!.setMessage(message)
            customDialog!!.setPositiveButton(R.string.ok)
        }
    }

    fun internetAlert(activity: Activity?){
        if (activity != null && !activity.isFinishing) {
            // A local dialog, not the customDialog field, so it neither replaces nor is replaced
            // by showAlert's dialog.
            val customDialog =  CustomDialog(activity)
            customDialog.show()
            customDialog.setMessage(R.string.internet_error_message)
            customDialog.setPositiveButton(R.string.ok)
        }
    }

    fun serverAlert(activity: Activity?){
        if (activity != null && !activity.isFinishing) {
            val customDialog =  CustomDialog(activity)
            customDialog.show()
            customDialog.setTitle(R.string.server_error_title)
            customDialog.setMessage(R.string.server_error_message)
            customDialog.setPositiveButton(R.string.ok)
        }
    }

    fun loadBannerAds(
        banner_container: LinearLayoutCompat,
        admobBannerId: String,
        facebookBannerId: String
    ) {
        // Premium users get no ad and the container is hidden; otherwise IS_FACEBOOK picks the
        // network, whose own id is passed before the other network's id.
        if (!storeUserData.getBoolean("IS_PREMIUM")) {
            if (storeUserData.getBoolean("IS_FACEBOOK")) {
                MainApplication.instance!!.facebookAdUtils.loadBannerAd(
                    mActivity,
                    banner_container,
                    facebookBannerId,admobBannerId
                )
            } else {
                MainApplication.instance!!.admobUtils.loadBannerAd(
                    mActivity,
                    banner_container,
                    admobBannerId,facebookBannerId
                )
            }
        } else {
            banner_container.visibility = View.GONE
        }
    }

    /**
     * Runs without a progress dialog or alert; the outcome is only logged, and onRecall is empty,
     * so no retry happens.
     */
    fun sendLogs(map :HashMap<String, String>){
        val helper = RetrofitHelper(mActivity)
        val call = helper.api().sendLogs(map)
        helper.callApi(mActivity ,call, object : RetrofitHelper.ConnectionCallBack{
            override fun onSuccess(response: Response<ResponseBody>) {
                Log.i("TAG", "sendLogs: " + response.body()!!.string())
            }

            override fun onError(statusCode: Int, errorMessage: String) {
                Log.i("TAG", "onError: $errorMessage")
            }

            override fun onRecall() {

            }
        })
    }
}
