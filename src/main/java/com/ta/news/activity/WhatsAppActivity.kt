/*
 * Sets up a screen that opens WhatsApp for the number the user enters, and fills the screen with
 * ads and a banner. onCreate builds the toolbar with a white back arrow and preloads a rewarded
 * video ad. It then wires the ad and verification buttons and starts getAds. getAds fetches the
 * advertisement list through RetrofitHelper, parses it with Gson into News, and attaches an
 * AdsAdapter when the list has entries. The activity and storeUserData fields must be set at the
 * top of onCreate, because the drawable lookup, ad calls and request all read them.
 */
package com.ta.news.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.adapter.AdsAdapter
import com.ta.news.databinding.ActivityWhatsAppBinding
import com.ta.news.interfaces.ItemClickListener
import com.ta.news.pojo.News
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import java.io.StringReader

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

class WhatsAppActivity : BaseActivity() {
    lateinit var binding: ActivityWhatsAppBinding
    /**
     * Holds the most recent ads request; each getAds call, including a retry from onRecall,
     * replaces it.
     */
    var call: Call<ResponseBody>? = null
    /**
     * No-op listener handed to AdsAdapter, so tapping an ad row does nothing on this screen.
     */
    var itemClickListener: ItemClickListener = object : ItemClickListener {
        override fun onClick(view: View, position: Int) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned first because everything below, and getAds, reads activity or storeUserData.
        activity = this
        storeUserData = StoreUserData(activity)
        binding = ActivityWhatsAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (supportActionBar != null)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        if (supportActionBar != null)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        // getDrawable can return null, so both tint branches and setHomeAsUpIndicator tolerate a
        // null arrow.
        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // API 29+ uses BlendModeColorFilter and older releases use the PorterDuff overload; both
        // tint the arrow white with SRC_ATOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (upArrow != null) {
                upArrow.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(
                        activity,
                        R.color.white
                    ), BlendMode.SRC_ATOP
                )
            }
        } else {
            if (upArrow != null) {
                upArrow.setColorFilter(
                    ContextCompat.getColor(
                        activity,
                        R.color.white
                    ), PorterDuff.Mode.SRC_ATOP
                )
            }
        }
        if (supportActionBar != null)
            supportActionBar!!.setHomeAsUpIndicator(upArrow)
        // Preloads the rewarded ad under the same unit string that btnAds later passes to
        // showVideoAd.
        MainApplication.getInstance()!!.admobUtils.loadVideoAd(getString(R.string.google_rewarded))

        // The rewarded-ad button is only shown for user id "3"
        if (storeUserData!!.getString("USER_ID_V3") == "3") {
            binding.btnAds.visibility = View.VISIBLE
        } else {
            binding.btnAds.visibility = View.GONE
        }

        binding.btnAds.setOnClickListener {
            MainApplication.getInstance()!!.admobUtils.showVideoAd(
                activity, getString(
                    R.string.google_rewarded
                )
            )
        }

        // Joins the picker's code and the typed number with no separator, e.g. "91" + "9876543210"
        // gives "919876543210".
        binding.buttonStartVerification.setOnClickListener {
            Utils.openWhatsApp(
                activity,
                binding.countryCode.selectedCountryCode + binding.fieldPhoneNumber.getText()
            )
        }
        // Ads are requested once per onCreate; the banner call is given both a Google and a
        // Facebook unit id string.
        getAds()
        loadBannerAds(
            binding.bannerContainer,
            getString(R.string.google_whats_app_banner),
            getString(R.string.fb_whats_app_banner)
        )
    }

    /**
     * Requests ads for the stored user id, the literal 0 and the stored language filter code.
     */
    fun getAds() {
        val retrofitHelper = RetrofitHelper(activity)
        call = retrofitHelper.api().getAds(
            storeUserData!!.getString("USER_ID_V3"), 0, storeUserData!!.getString(
                "FILTER_LANGUAGE_CODE"
            )
        )
        retrofitHelper.callApi(activity, call!!, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                // Every callback dismisses progressDialog only if it is showing; getAds itself
                // never shows it.
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                if (binding.recyclerView == null) {
                    return
                }
                // body()!! throws on a null body; string() consumes the whole body, so it is read
                // once into response1.
                val response1 = response.body()!!.string()
                Log.i("response", "onResponse: $response1")
                val news = Gson().fromJson(StringReader(response1), News::class.java)
                // A missing or empty advertisement list leaves the recycler without an adapter;
                // otherwise nested scrolling is turned off before the adapter is attached.
                if (news.advertisement != null && news.advertisement!!.size > 0) {
                    binding.recyclerView.isNestedScrollingEnabled = false
                    binding.recyclerView.adapter = AdsAdapter(
                        activity,
                        news.advertisement!!, itemClickListener
                    )
                }
            }

            override fun onError(code: Int, error: String) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }

            override fun onRecall() {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                // Retries by issuing a fresh request, which overwrites call.
                getAds()
            }
        })
    }

    /**
     * Up starts FirstActivity with this activity's intent data forwarded and then finishes; other
     * items only reach super, whose result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                startActivity(
                    Intent(
                        activity,
                        FirstActivity::class.java
                    ).setData(intent.data)
                )
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
