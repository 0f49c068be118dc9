/*
 * Shows the terms and conditions page as HTML in a WebView. onCreate sets up the toolbar and
 * checks connectivity once. When offline it only swaps the WebView for a no-internet image and
 * makes no request. When online, termsAndConditions fetches the page and either loads its HTML or
 * shows the server's message in an alert.
 */
package com.ta.news.activity

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.ta.news.R
import com.ta.news.databinding.ActivityTermsAndConditionsBinding
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class TermsAndConditionsActivity : BaseActivity() {

    lateinit var binding: ActivityTermsAndConditionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsAndConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        storeUserData = StoreUserData(activity!!)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Tints the up arrow white with BlendModeColorFilter from API 29 onward and with the
        // PorterDuff filter on older versions.
        val upArrow = ContextCompat.getDrawable(activity!!, R.drawable.left_arrow)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(activity!!, R.color.white),
                BlendMode.SRC_ATOP
            )
        } else {
            upArrow?.setColorFilter(
                ContextCompat.getColor(activity!!, R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)


        // Connectivity is checked only here; nothing in this screen retries later once the device
        // comes back online.
        if (Utils.isOnline(activity!!)) {
            termsAndConditions()
        } else {
            binding.webView.visibility = View.GONE
            binding.ivNoInternet.visibility = View.VISIBLE
        }
    }

    /**
     * Requests the page by the key "termsAndConditions" with the stored user id. The "success"
     * flag in the JSON reply decides whether "data" is rendered or "message" is shown.
     */
    fun termsAndConditions() {
        showProgress()
        val helper = RetrofitHelper(activity!!)
        val call = helper.api().getPage(storeUserData.getString("USER_ID_V3"), "termsAndConditions")
        helper.callApi(activity!!, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                dismissProgress()
                val json = body.body()!!.string()
                Log.i("response", "onResponse: $json")
                val jsonObject = JSONObject(json)
                if (jsonObject.getBoolean("success")) {
                    // The HTML is given as a string with a null base URL, which WebView treats as
                    // about:blank, so relative links in the page have no base to resolve against.
                    binding.webView?.loadDataWithBaseURL(null, jsonObject.getString("data"), "text/html", "UTF-8", null)
                } else {
                    val message = jsonObject.getString("message")
                    showAlert(activity!!, message)
                }
            }

            override fun onError( code: Int, error: String) {
                dismissProgress()
            }

            // Runs the same request again from the start.
            override fun onRecall() {
                dismissProgress()
                termsAndConditions()
            }

        })
    }

    /**
     * The home arrow simply closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
