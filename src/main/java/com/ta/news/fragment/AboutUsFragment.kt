/*
 * Shows an about page that the server returns as HTML in a WebView, or a no-internet image instead
 * when the device is offline. onCreateView fills the lateinit fields inherited from BaseFragment,
 * and onViewCreated then creates the progress dialog before any request can show it. aboutUs posts
 * a page request and reads the JSON reply: on success its "data" HTML goes into the WebView, and
 * otherwise its "message" is shown in an alert.
 */
package com.ta.news.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ta.news.databinding.FragmentAboutUsBinding
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class AboutUsFragment : BaseFragment() {
    lateinit var binding: FragmentAboutUsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAboutUsBinding.inflate(layoutInflater)
        // Both fields are lateinit in BaseFragment, so they must be set here before onViewCreated
        // and aboutUs read them.
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before aboutUs, which shows progressDialog, and before onDestroyView, which
        // reads it.
        initProgress()
        if (Utils.isOnline(mActivity)) {
            aboutUs()
        } else {
            binding.webView.visibility = View.GONE
            binding.ivNoInternet.visibility = View.VISIBLE
        }
    }

    fun aboutUs(){
        progressDialog.show()
        val helper = RetrofitHelper(mActivity)
        val call = helper.api().getPage(
            storeUserData.getString("USER_ID_V3"),
            "aboutUs"
        )
        helper.callApi(mActivity, call, object : RetrofitHelper.ConnectionCallBack{
            override fun onSuccess(response: Response<ResponseBody>) {
                progressDialog.dismiss()
                val s = response.body()!!.string()
                Log.i("response", "onResponse: $s")
                val jsonObject = JSONObject(s)
                // The reply is a JSON object with a boolean "success" plus either an HTML "data"
                // string or a "message" string.
                if (jsonObject.getBoolean("success")) {
                    val data = jsonObject.getString("data")
                    // A null base URL with the "text/html" type and UTF-8 encoding renders the
                    // string as the page itself.
                    binding.webView?.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
                } else {
                    showAlert(mActivity, jsonObject.getString("message"))
                }
            }

            override fun onError(statusCode: Int, errorMessage: String) {
                // On error only the dialog closes, so the WebView stays blank and no alert is
                // shown.
                progressDialog.dismiss()
            }

            override fun onRecall() {
                // Dismissing first matters because the retried aboutUs shows the same dialog
                // again.
                progressDialog.dismiss()
                aboutUs()
            }
        })
    }
}
