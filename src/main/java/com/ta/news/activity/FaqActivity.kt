/*
 * Fetches the FAQ list for the stored user id and shows it in a recycler view through FaqAdapter.
 * onCreate sets up the toolbar with a white back arrow and then calls getFaq once. Its callback
 * parses the body with Gson and either attaches a new adapter or shows the server message.
 * onRecall repeats the request, and the home button closes the screen.
 */
package com.ta.news.activity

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
import com.ta.news.adapter.FaqAdapter
import com.ta.news.databinding.ActivityFaqBinding
import com.ta.news.pojo.Faq
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import java.io.StringReader
import okhttp3.ResponseBody
import retrofit2.Response

class FaqActivity : BaseActivity() {
    lateinit var binding: ActivityFaqBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity and storeUserData are assigned first because getFaq reads both.
        activity = this@FaqActivity
        storeUserData = StoreUserData(
            activity
        )
        binding = ActivityFaqBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)
        val upArrow = ContextCompat.getDrawable(
            activity,
            R.drawable.left_arrow
        )
        // BlendModeColorFilter needs API 29 (Q); older versions tint the arrow through PorterDuff.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                BlendMode.SRC_ATOP
            )
        } else {
            upArrow?.setColorFilter(
                ContextCompat.getColor(
                    activity,
                    R.color.white
                ), PorterDuff.Mode.SRC_ATOP
            )
        }
        actionBar?.setHomeAsUpIndicator(upArrow)

        getFaq()
    }

    private fun getFaq() {
        showProgress()
        val retrofitHelper = RetrofitHelper(activity)
        val call = retrofitHelper.api().getFaq(storeUserData.getString("USER_ID_V3"))
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                // body()!! throws if the response carries no body.
                val responseString = response.body()!!.string()
                Log.i("response", "onResponse: $responseString")
                val faqModal = Gson().fromJson(StringReader(responseString), Faq::class.java)
                // Gson returns null for an empty body, which is skipped here without any message.
                if (faqModal != null) {
                    // A successful reply with an empty list also falls to the alert, so an empty
                    // FAQ shows the server message instead of a blank list.
                    if (faqModal.success && faqModal.data.isNotEmpty()) {
                        val adapter = FaqAdapter(
                            activity, faqModal.data
                        )
                        binding.recyclerView.adapter = adapter
                    } else {
                        showAlert(activity, faqModal.message)
                    }
                }
            }

            override fun onError(code: Int, error: String) {
                // Errors only hide progress; the list stays empty and nothing is shown.
                dismissProgress()
            }

            override fun onRecall() {
                // Retries the same request, which shows progress again.
                dismissProgress()
                getFaq()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
