/*
 * Shows a tips page fetched from the server as formatted HTML text, in one of two modes set by the
 * "isForce" intent extra. In normal mode the screen behaves like any child screen, with an up
 * arrow and ordinary back handling. In forced mode the up arrow is hidden and back only shows a
 * reminder alert, so the confirm button is the only way out, and it opens MainActivity. The page
 * loads once in onCreate when the device is online; otherwise a no-internet image replaces the
 * text.
 */
package com.ta.news.activity

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.ta.news.R
import com.ta.news.databinding.ActivityTipsToBuySellBinding
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class TipsToBuySellActivity : BaseActivity() {

    lateinit var binding: ActivityTipsToBuySellBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTipsToBuySellBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        storeUserData = StoreUserData(activity)

        setSupportActionBar(binding.toolbar)
        // In forced mode the up arrow is left off, and the title is centered because nothing sits
        // beside it.
        if (!intent.getBooleanExtra("isForce",false)) {
            if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            if (supportActionBar != null) supportActionBar!!.setDisplayShowHomeEnabled(true)
        } else {
            binding.tvTitle.gravity = Gravity.CENTER
        }
        if (supportActionBar != null) supportActionBar!!.setDisplayShowTitleEnabled(false)
        // The arrow drawable is tinted white; BlendModeColorFilter needs API 29 (Q), so older
        // versions use the PorterDuff form with the same SRC_ATOP mode.
        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.colorFilter =
                BlendModeColorFilter(
                    ContextCompat.getColor(activity, R.color.white),
                    BlendMode.SRC_ATOP
                )
        } else {
            upArrow?.setColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        if (supportActionBar != null) supportActionBar!!.setHomeAsUpIndicator(upArrow)

        if (Utils.isOnline(activity)) {
            getTipsBuySell()
        } else {
            binding.webView.visibility = View.GONE
            binding.ivNoInternet.visibility = View.VISIBLE
        }

        // In forced mode this button leaves by starting MainActivity and finishing this screen,
        // rather than going back, so back cannot return the user here.
        binding.btnTakeCare.setOnClickListener {
            if (intent.getBooleanExtra("isForce",false)) {
                startActivity(Intent(activity,MainActivity::class.java))
                this.finish()
            } else {
                onBackPress()
            }
        }

    }

    /**
     * In forced mode back is refused: the user sees an alert and stays until they press the
     * button.
     */
    override fun onBackPress() {
        if (intent.getBooleanExtra("isForce",false)) {
            showAlert(activity,getString(R.string.pls_read_all_tips))
        } else {
            super.onBackPress()
        }
    }

    /**
     * Requests the page keyed "tipsToTrade" for the stored user id. On a successful JSON reply the
     * "data" field is HTML rendered into the text view, while success=false shows the server's
     * "message" instead.
     */
    private fun getTipsBuySell() {
        showProgress()
        val helper = RetrofitHelper(activity)
        val call = helper.api().getPage(
            storeUserData.getString("USER_ID_V3"),
            "tipsToTrade"
        )
        helper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                val str = response.body()!!.string()
                Log.i("response", "onResponse: $str")
                val obj = JSONObject(str)
                if (obj.getBoolean("success")) {
                    // Below API 24 the single-argument Html.fromHtml is used.
                    if (Build.VERSION.SDK_INT >= 24) {
                        binding.webView.text = (HtmlCompat.fromHtml(
                            obj.getString("data"),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        ))
                    } else {
                        binding.webView.text = (Html.fromHtml(
                            obj.getString("data")
                        ))
                    }
                } else {
                    showAlert(activity, obj.getString("message"))
                }
            }

            // On an error only the progress is hidden, and the text stays empty.
            override fun onError(errorCode: Int, msg: String) {
                dismissProgress()
            }

            // onRecall reruns the whole request, which shows the progress again.
            override fun onRecall() {
                dismissProgress()
                getTipsBuySell()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through onBackPress, so forced mode blocks it as well.
        if (item.itemId == android.R.id.home) {
            onBackPress()
        }
        return super.onOptionsItemSelected(item)
    }

}
