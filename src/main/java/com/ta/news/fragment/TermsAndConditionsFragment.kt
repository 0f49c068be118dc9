/*
 * Loads the terms and conditions page from the server and shows it as HTML in a WebView.
 * onCreateView fills the mActivity and storeUserData fields inherited from BaseFragment, then
 * onViewCreated prepares the progress dialog and either makes the request or, when offline, hides
 * the WebView and shows the no-internet image. The request passes the stored user id and the page
 * key "termsAndConditions". Each callback first closes the progress dialog; onRecall then starts
 * the request again.
 */
package com.ta.news.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ta.news.databinding.FragmentTermsAndConditionsBinding
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class TermsAndConditionsFragment : BaseFragment() {
    lateinit var binding: FragmentTermsAndConditionsBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = FragmentTermsAndConditionsBinding.inflate(layoutInflater)
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initProgress must run before termsAndConditions, which shows progressDialog right away.
        initProgress()
        if (Utils.isOnline(mActivity)) {
            termsAndConditions()
        } else {
            binding.webView.visibility = View.GONE
            binding.ivNoInternet.visibility = View.VISIBLE
        }
    }

    /**
     * Each call, including a retry from onRecall, shows the progress dialog again and builds a new
     * client.
     */
    fun termsAndConditions() {
        progressDialog.show()
        val client = RetrofitHelper(mActivity)
        val api = client.api().getPage(
                storeUserData.getString("USER_ID_V3"), "termsAndConditions"
        )
        client.callApi(mActivity, api, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                // The body must be JSON with a boolean "success", plus "data" when it is true or
                // "message" when it is false; a missing key throws JSONException.
                val responseBody = response.body()!!
                val responseBodyString = responseBody.string()
                Log.i("response", "onResponse: $responseBodyString")
                val jsonObject = JSONObject(responseBodyString)
                val success = jsonObject.getBoolean("success")
                if (success) {
                    val desc = jsonObject.getString("data")
                    // With a null base URL the HTML loads against about:blank, so its relative
                    // links and images have no base to resolve against.
                    binding.webView?.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null)
                } else {
                    val s = jsonObject.getString("message")
                    showAlert(mActivity, s)
                }
            }

            // An error only closes the progress dialog; the user sees no message and the WebView
            // stays empty.
            override fun onError(code: Int, error: String) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }

            override fun onRecall() {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                termsAndConditions()
            }

        })
    }
}
