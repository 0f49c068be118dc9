/*
 * Shows a list of choices fetched from the server, parsed from a District response. getLanguages
 * starts the request as soon as the view is inflated. onCreate then sets up the header from the
 * "isSelect" extra. On success the parsed data goes to a LanguageAdapter on rvLangList.
 */
package com.ta.news.activity

import android.annotation.SuppressLint
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.adapter.LanguageAdapter
import com.ta.news.databinding.ActivityLanguageBinding
import com.ta.news.pojo.District
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.StringReader

class LanguageActivity : BaseActivity() {
    lateinit var binding: ActivityLanguageBinding

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity = this
        storeUserData = StoreUserData(activity)

        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starts the request before the header setup; the response arrives later through the
        // callback, so the order of these two steps does not matter.
        getLanguages()

        // When "isSelect" is true the toolbar gets a back arrow tinted white. Otherwise the
        // placeholder icon is hidden and the title is centred.
        if (intent.getBooleanExtra("isSelect", false)) {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)

            val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
            // BlendModeColorFilter exists only from API 29; older versions use the PorterDuff
            // overload for the same SRC_ATOP tint.
            if (Build.VERSION.SDK_INT >= 29) {
                upArrow?.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(activity, R.color.white), BlendMode.SRC_ATOP
                )
            } else {
                upArrow?.setColorFilter(
                    ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP
                )
            }
            supportActionBar?.setHomeAsUpIndicator(upArrow)
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            binding.tempIcon.visibility = View.INVISIBLE
            binding.tvTitle.gravity = Gravity.CENTER
        }
    }

    private fun getLanguages() {
        showProgress()
        val retrofitHelper = RetrofitHelper(activity)
        // The stored "USER_ID_V3" value is sent with the request.
        val call = retrofitHelper.api().getState(storeUserData.getString("USER_ID_V3"))
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                // The body can be read only once, so it is kept as a string for both the log and
                // Gson.
                val responseData = response.body()!!.string()
                Log.i("response", "onResponse: $responseData")
                val district = Gson().fromJson(
                    StringReader(responseData),
                    District::class.java
                )
                binding.rvLangList.adapter = LanguageAdapter(activity, district.data)
            }

            // An error only removes the progress indicator; the list stays empty and no message is
            // shown.
            override fun onError(statusCode: Int, message: String) {
                dismissProgress()
            }

            // A recall runs the whole request again, showing the progress indicator again.
            override fun onRecall() {
                dismissProgress()
                getLanguages()
            }
        })
    }
}
