/*
 * Shows a user's profile, picked by the "userId" intent extra, followed by a paged list of that
 * user's posts with native ad slots mixed in. onCreate sets up the toolbar, the Facebook and
 * Google ad loaders and the list adapter, then calls getProfile. When the profile loads,
 * newsFromServer is posted to fetch page 1. Each page goes through setAdapter, which replaces or
 * extends lstNews, inserts ad placeholders through setAdData and sets up load-more. Load-more
 * raises page and fetches again, so page, totalPages, lstNews and currentAdPosition are state
 * shared by all these calls.
 */
package com.ta.news.activity.auth

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.AdError
import com.facebook.ads.NativeAdsManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.AddBlockActivity
import com.ta.news.activity.BaseActivity
import com.ta.news.activity.MainApplication
import com.ta.news.adapter.UserNewsAdapter
import com.ta.news.databinding.ActivityProfileBinding
import com.ta.news.pojo.News
import com.ta.news.pojo.NewsPojo
import com.ta.news.utils.Constants
import com.ta.news.utils.OnLoadMoreListener
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import java.util.ArrayList

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class ProfileActivity : BaseActivity() {
    lateinit var binding: ActivityProfileBinding
    lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: UserNewsAdapter
    /**
     * The 1-based page being requested. Page 1 clears the list and shows a progress dialog; higher
     * pages add to the list.
     */
    var page = 1
    /**
     * Set from each successful response. Load-more only raises page while page < totalPages.
     */
    var totalPages = 1
    var lstNews = ArrayList<NewsPojo>()
    /**
     * Index where setAdData resumes its ad check. Starting at 9 makes the first placeholder land
     * at index 9, the tenth row.
     */
    private var currentAdPosition = 9

    //Google Ads
    private var adLoader: AdLoader? = null

    //Facebook ads Code
    private var mNativeAdsManager: NativeAdsManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        storeUserData = StoreUserData(activity)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // BlendModeColorFilter needs API 29 (Q); older versions tint the arrow white through the
        // PorterDuff overload instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            upArrow?.colorFilter = BlendModeColorFilter(ContextCompat.getColor(activity, R.color.white), BlendMode.SRC_ATOP)

        }else{
            upArrow?.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP)

        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)
        // The posts request is only started from a successful profile response, so offline shows
        // the alert and leaves the list empty.
        if (Utils.isOnline(activity)) {
            getProfile()
        } else {
            internetAlert(activity)
        }
        // The report button is hidden when the viewed id matches the stored USER_ID_V3. The ids
        // are compared as strings, so a missing extra compares as "-1".
        binding.spam.visibility = if(intent.getIntExtra("userId",-1).toString()
                    != storeUserData.getString("USER_ID_V3")
            ) View.VISIBLE else View.GONE
        binding.tvWhatsapp.setOnClickListener {
            Utils.openWhatsApp(activity, binding.tvWhatsapp.text.toString())
        }
        // Always created with room for up to 8 ads, because it is passed to the adapter with !!
        // below, even when IS_FACEBOOK is off and no ads are loaded.
        mNativeAdsManager = NativeAdsManager(
            activity, getString(R.string.fb_news_list_native),
            8
        )
        mNativeAdsManager?.setListener(object : NativeAdsManager.Listener {
            override fun onAdsLoaded() {
            }

            override fun onAdError(adError: AdError?) {
                FirebaseAnalytics.getInstance(activity).logEvent(
                    "facebookAdFailed",
                    Utils.getUserDetails(activity)
                )
            }
        })
        // Each Google native ad is appended to the adapter's unifiedNativeAd list as it arrives.
        adLoader = AdLoader.Builder(activity, getString(R.string.google_news_list_native))
            .forNativeAd { unifiedNativeAd ->
                Log.i("MainActivity", "onUnifiedNativeAdLoaded:ad loaded ")
                adapter.unifiedNativeAd.add(unifiedNativeAd)
            }
            .withAdListener(object : AdListener() {
                // A failed load is only logged to analytics with the user details; nothing is
                // retried.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)

                    FirebaseAnalytics.getInstance(activity).logEvent(
                        "googleAdFailed",
                        Utils.getUserDetails(activity)
                    )

                }
            }).build()
        // Facebook ads are requested only when IS_FACEBOOK is stored; Google ads below are
        // requested in every case.
        if (storeUserData.getBoolean("IS_FACEBOOK")) {
            FirebaseAnalytics.getInstance(activity).logEvent(
                "facebookAdRequested",
                Utils.getUserDetails(activity)
            )
            if (mNativeAdsManager != null) {
                mNativeAdsManager?.loadAds()
            }
        }
        FirebaseAnalytics.getInstance(activity).logEvent(
            "googleAdRequested",
            Utils.getUserDetails(activity)
        )
        // Asks for up to 8 Google native ads, using the shared request built in MainApplication.
        adLoader?.loadAds(MainApplication.instance!!.admobUtils.getAdRequest(), 8)
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // The adapter holds lstNews itself, so setAdapter edits the list in place and then calls
        // notifyDataSetChanged.
        adapter =
            UserNewsAdapter(activity, binding.recyclerView, lstNews, mNativeAdsManager!!)
        binding.recyclerView.adapter = adapter
        // Sends the viewed user's id to AddBlockActivity as a string.
        binding.spam.setOnClickListener {
            startActivity(
                Intent(activity, AddBlockActivity::class.java)
                    .putExtra(
                        "userId",
                        intent.getIntExtra("userId", -1).toString()
                    )
            )
        }
    }

    /**
     * Fetches page `page` of the viewed user's posts in the stored FILTER_LANGUAGE_CODE. Only page
     * 1 shows a progress dialog, so loading more while scrolling does not block the screen.
     */
    fun newsFromServer() {
        if (page == 1) {
            showProgress()
        }
        val retrofit = RetrofitHelper(activity)
        val call: Call<ResponseBody> =
            retrofit.api().getUserPost(
                storeUserData.getString("USER_ID_V3"),
                intent.getIntExtra("userId", -1),
                storeUserData.getString("FILTER_LANGUAGE_CODE"),
                page
            )

        retrofit.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                if (page == 1) {
                    dismissProgress()
                }
                val body = response.body()
                val strResponse = body!!.string()
                Log.i("response", "onResponse: $strResponse")
                // Gson gives null for an empty body, and that case goes to serverAlert.
                val news = Gson().fromJson(strResponse, News::class.java)
                if (news != null) {
                    if (news.success) {
                        totalPages = news.totalPages
                        // The global Constants.lstAdvs is replaced only from page 1, and only when
                        // the server sends a non-empty advertisement list.
                        if (page == 1 && news.advertisement != null && news.advertisement!!.size > 0) {
                            Constants.lstAdvs.clear()
                            Constants.lstAdvs.addAll(news.advertisement!!)
                        }
                        setAdapter(news.data)
                    } else {
                        // On success=false, page 1 ends up as an empty list with no load-more. A
                        // later page just keeps the rows it has and releases the loading state.
                        setAdapter(null)
                        showAlert(activity, news.message)
                    }
                } else {
                    serverAlert(activity)
                }
            }

            override fun onError(code: Int, error: String) {
                if (page == 1) {
                    dismissProgress()
                } else {
                    // Steps page back so the next load-more asks for the same page again.
                    // setLoaded lets the adapter trigger load-more again.
                    page--
                    adapter.setLoaded()
                }
            }

            override fun onRecall() {
                if (page == 1) {
                    dismissProgress()
                }
                // Retries the same page request.
                newsFromServer()
            }
        })
    }

    /**
     * Page 1 removes the load-more listener first and puts it back only when data came in, so an
     * empty first page turns paging off.
     */
    private fun setAdapter(newData: ArrayList<NewsPojo>?) {
        if (page == 1) {
            lstNews.clear()
            adapter.setOnLoadMoreListener(null)
            if (newData != null) {
                lstNews.addAll(newData)
                setAdData()
                adapter.setOnLoadMoreListener(object : OnLoadMoreListener {
                    override fun onLoadMore() {
                        // For example, with totalPages 3, pages 2 and 3 are fetched, and further
                        // scrolling does nothing.
                        if (page < totalPages) {
                            page++
                            newsFromServer()
                        }
                    }
                })
            }
            adapter.notifyDataSetChanged()
            adapter.setLoaded()
        } else {
            if (newData != null) {
                lstNews.addAll(newData)
            }
            // Later pages run the ad insertion even when newData is null.
            setAdData()
            adapter.notifyDataSetChanged()
            adapter.setLoaded()
        }
    }

    /**
     * Premium users get no placeholders. lstSize is read before any insert, so the rows added here
     * do not extend the loop. Example with 20 rows and a start of 9: placeholders go in at 9 and
     * 19, and currentAdPosition ends at 29. On the next page it resumes from 29, so index 29 gets
     * the next one.
     */
    private fun setAdData() {
        if (storeUserData.getBoolean("IS_PREMIUM")) {
            return
        }
        var i = currentAdPosition
        val lstSize = lstNews.size
        while (i < lstSize) {
            if (++i % 10 == 0) {
                // NewsPojo(true) marks an ad row and shifts the later posts down by one.
                lstNews.add(i - 1, NewsPojo(true))
            }
            // remembers the position checked in this step plus 10
            currentAdPosition = i - 1 + 10
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar up arrow closes the screen; the item is still passed on to super.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Loads the viewed user's profile on behalf of the stored user. Its success is the only place
     * that starts the posts list.
     */
    fun getProfile() {
        showProgress()
        val retrofit = RetrofitHelper(activity)
        val call: Call<ResponseBody> =
            retrofit.api().profileById(
                storeUserData.getString("USER_ID_V3"),
                intent.getIntExtra("userId", -1)
            )

        retrofit.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                // The response can arrive after the screen is closed; returning early avoids
                // touching the views.
                if (activity.isDestroyed) return
                dismissProgress()
                val body = response.body()
                val strResponse = body!!.string()
                val jsonObject = JSONObject(strResponse)
                if (jsonObject.getBoolean("success")) {
                    binding.tvName.text = "${jsonObject.optString("firstName")} ${jsonObject.optString("lastName")}"
                    binding.tvContactDetail.text = "${jsonObject.optString("countryCode")}${jsonObject.optString("mobileNo")}"
                    binding.tvWhatsapp.text = "${jsonObject.optString("countryCode")}${jsonObject.optString("mobileNo")}"
                    binding.tvEmail.text = "${jsonObject.optString("email")}"
                    val address = jsonObject.optString("address")
                    // When address is empty, it is built from village, taluka and district, for
                    // example "A,B,C". optString gives "" for missing keys.
                    if (address.isEmpty()) {
                        binding.edAddress.text = "${jsonObject.optString("village")},${jsonObject.optString("taluka")},${jsonObject.optString("district")}"
                    } else {
                        binding.edAddress.text = jsonObject.optString("address")
                    }
                    // The verified badge is drawn at the end of the name; otherwise any badge is
                    // cleared.
                    if (jsonObject.getInt("isVerified") == 1) {
                        binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(activity, R.drawable.verified),
                            null
                        )
                    } else {
                        binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                    }
                    if (!activity.isDestroyed) {
                        Utils.loadUserImage(activity, jsonObject.getString("profileImage"), binding.image)
                    }
                    // The first posts page is requested 500 ms later on the main thread, and only
                    // after a successful profile.
                    Handler(Looper.getMainLooper()).postDelayed({
                        newsFromServer()
                    }, 500)
                } else {
                    showAlert(activity, jsonObject.getString("message"))
                }
            }

            // A failed profile only removes the progress dialog, so no posts are loaded.
            override fun onError(code: Int, error: String) {
                dismissProgress()
            }

            override fun onRecall() {
                // Retries the whole profile request; its success will again schedule the posts
                // fetch.
                getProfile()
            }
        })
    }
}
