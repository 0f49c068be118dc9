/*
 * Lists the content of one category fetched from the server. When a post is tapped, it opens that
 * post in ContentDetailActivity, sometimes after a full-screen ad. getCategoryFromServer fills the
 * list with either sub-categories or posts. A post tap stores selectedItem, and navigateToScreen
 * opens that item once an ad closes, fails or times out. showFacebookFullAd and showAdmobFullAd
 * call each other as fallbacks. The IS_FACEBOOK_INTERSTITIAL flag decides which one starts the
 * chain, which one shows the progress dialog, and which one posts the three-second timeout
 * runnable.
 */
package com.ta.news.activity.content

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
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.activity.MainApplication
import com.ta.news.adapter.ContentCategoryAdapter
import com.ta.news.adapter.ContentPostAdapter
import com.ta.news.adnetworks.AdmobUtils
import com.ta.news.adnetworks.FacebookAdUtils
import com.ta.news.databinding.ActivityContentCategoryBinding
import com.ta.news.pojo.Content
import com.ta.news.pojo.ContentPost
import com.ta.news.utils.Constants
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import okhttp3.ResponseBody
import retrofit2.Response

class ContentCategoryActivity : BaseActivity() {
    lateinit var binding: ActivityContentCategoryBinding
    /**
     * The post from the last tap. It is set before any ad is shown, so navigateToScreen can open
     * it from the ad callbacks or from the timeout. While it is null, navigateToScreen does
     * nothing.
     */
    var selectedItem: ContentPost? = null
    /**
     * A main-thread handler that runs the timeout runnable. Only the Facebook listener's
     * onAdLoaded and onAdFailed remove a pending run.
     */
    private val timeOutHandler = Handler(Looper.getMainLooper())

    // Gives up on an interstitial that has not loaded in time and opens the selected post
    private val runnable = Runnable {
        // Only the branch taken when the Facebook flag is set also destroys the pending Facebook
        // interstitial. Both branches do nothing if the Facebook ad did load, leaving navigation
        // to the ad callbacks.
        if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
            if (!MainApplication.instance!!.facebookAdUtils.isFullAdLoaded) {
                MainApplication.instance!!.facebookAdUtils.setAdListener(null)
                MainApplication.instance!!.facebookAdUtils.destroyFullAd(getString(R.string.fb_interstitial))
                dismissProgress()
                navigateToScreen()
            }
        } else {
            if (!MainApplication.instance!!.facebookAdUtils.isFullAdLoaded) {
                MainApplication.instance!!.facebookAdUtils.setAdListener(null)
                dismissProgress()
                navigateToScreen()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this@ContentCategoryActivity
        storeUserData = StoreUserData(activity)
        binding = ActivityContentCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title here and the categoryId used by getCategoryFromServer both come from the
        // launching intent's extras. Those extras must be present or the !! throws; a missing name
        // shows an empty title.
        binding.titleTv.text = intent.extras!!.getString("name", "")

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val icon = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // BlendModeColorFilter exists only from API 29 (Q), so older devices tint the back arrow
        // white through the PorterDuff overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            icon?.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                BlendMode.SRC_ATOP
            )
        } else {
            icon?.setColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        supportActionBar?.setHomeAsUpIndicator(icon)

        getCategoryFromServer()

        // Non-premium users get an AdMob interstitial preloaded, so a later tap can show it at
        // once; the Facebook one is destroyed first. Any exception here is only printed, so the
        // screen still opens.
        try {
            if (!storeUserData.getBoolean("IS_PREMIUM")) {
                MainApplication.instance!!.facebookAdUtils.destroyFullAd(getString(R.string.fb_interstitial))
                MainApplication.instance!!.admobUtils.loadFullAd(getString(R.string.google_interstitial))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getCategoryFromServer() {
        // The progress dialog is dismissed on every callback path. onRecall dismisses it and then
        // shows it again by calling this method anew.
        showProgress()
        val helper = RetrofitHelper(activity)
        val api = helper.api()
        val request = api.getContent(storeUserData.getString("USER_ID_V3"), intent.extras!!.getString("categoryId", ""))
        helper.callApi(activity, request, object : RetrofitHelper.ConnectionCallBack {

            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                // The body is read as a string once; a null body throws here.
                val responseString = response.body()!!.string()
                Log.i("response", "onResponse: $responseString")
                // The response holds sub-categories in data or posts in post, and data wins when
                // both are non-empty. An unsuccessful response, or one with two empty lists, shows
                // the no-data alert. Only the post list gets a click listener.
                Gson().fromJson(responseString.reader(), Content::class.java)?.let { content ->
                    if (content.success && content.data.isNotEmpty()) {
                        binding.rvCategory.adapter = ContentCategoryAdapter(activity, content.data)
                    } else if (content.success && content.post.isNotEmpty()) {
                        val contentPostAdapter = ContentPostAdapter(activity, content.post)
                        binding.rvCategory.adapter = contentPostAdapter
                        contentPostAdapter.onItemClickListener = android.widget.AdapterView.OnItemClickListener { _, _, position, _ ->
                            selectedItem = content.post[position]
                            if (!storeUserData.getBoolean("IS_PREMIUM")) {
                                // The counter is kept on MainApplication rather than in this
                                // activity. For example, with an interstitialCount of 3, the first
                                // two taps open the post directly, and the third shows an ad and
                                // resets the counter to 0.
                                MainApplication.instance!!.adsCounter++
                                if (MainApplication.instance!!.adsCounter % Constants.interstitialCount == 0) {
                                    MainApplication.instance!!.adsCounter = 0
                                    if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                                        showFacebookFullAd()
                                    } else {
                                        showAdmobFullAd()
                                    }
                                } else  navigateToScreen()
                            } else  navigateToScreen()
                        }
                    }  else {
                        showAlert(activity, getString(R.string.no_data_found))
                    }
                }
            }

            override fun onError(code: Int, error: String) {
                // Errors only hide the progress; the list stays empty and no message is shown
                // here.
                dismissProgress()
            }

            override fun onRecall() {
                dismissProgress()
                getCategoryFromServer()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    private fun showFacebookFullAd() {
        try {
            // Progress is shown only when Facebook starts the chain. When AdMob starts it,
            // showAdmobFullAd has already shown the progress.
            if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) showProgress()

            // The listener is set before the loaded check, so a load that finishes later still
            // shows the ad. onAdLoaded and onAdFailed cancel any pending timeout, and a failure
            // falls back to AdMob.
            MainApplication.instance!!.facebookAdUtils.setAdListener(object :
                FacebookAdUtils.CAdListener {
                override fun onAdLoaded() {
                    cancelHandlerifExist()
                    MainApplication.instance!!.facebookAdUtils.showFullAd()
                    dismissProgress()
                }

                override fun onAdFailed() {
                    cancelHandlerifExist()
                    MainApplication.instance!!.facebookAdUtils.setAdListener(null)
                    showAdmobFullAd()
                }

                override fun onAdShown() {}
                override fun onAdClosed() {
                    MainApplication.instance!!.facebookAdUtils.setAdListener(null)
                    navigateToScreen()
                }
            })

            // If the ad is not loaded and the Facebook flag is set, fall back to AdMob. Otherwise
            // this call came from the AdMob chain, and the runnable decides after 3000 ms whether
            // to give up.
            if (MainApplication.instance!!.facebookAdUtils.isFullAdLoaded) {
                MainApplication.instance!!.facebookAdUtils.showFullAd()
                dismissProgress()
            } else {
                if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) showAdmobFullAd()
                else timeOutHandler.postDelayed(runnable, 3000)
            }
        } catch (e: Exception) {
            // On an exception the same flag decides the next step: try AdMob when Facebook started
            // the chain, or else open the post directly.
            e.printStackTrace()
            MainApplication.instance!!.facebookAdUtils.setAdListener(null)
            if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) showAdmobFullAd()
            else navigateToScreen()
        }
    }

    /**
     * Mirrors showFacebookFullAd, with the flag reversed. It shows progress only when AdMob starts
     * the chain, and falls back to Facebook when the Facebook flag is clear.
     */
    private fun showAdmobFullAd() {
        try {
            if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) showProgress()

            MainApplication.instance!!.admobUtils.setAdListener(object : AdmobUtils.CAdListener {
                override fun onAdLoaded() {
                    MainApplication.instance!!.admobUtils.showFullAd(
                        activity,
                        getString(R.string.google_interstitial)
                    )
                    dismissProgress()
                }

                // On failure, Facebook is tried when AdMob started the chain. Otherwise the
                // progress is dismissed and the post opens, which ends the alternation.
                override fun onAdFailed() {
                    MainApplication.instance!!.admobUtils.setAdListener(null)
                    if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) showFacebookFullAd()
                    else {
                        dismissProgress()
                        navigateToScreen()
                    }
                }

                override fun onAdClosed() {
                    MainApplication.instance!!.admobUtils.setAdListener(null)
                    navigateToScreen()
                }
            })
            if (MainApplication.instance!!.admobUtils.isFullAdLoaded()) {
                MainApplication.instance!!.admobUtils.showFullAd(
                    activity,
                    getString(R.string.google_interstitial)
                )
                dismissProgress()
            } else {
                // When the ad is not loaded, the listener just set is cleared again, so a later
                // AdMob load will not reach it. Then either Facebook is tried or, with the
                // Facebook flag set, the timeout runnable is posted.
                MainApplication.instance!!.admobUtils.setAdListener(null)
                if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) showFacebookFullAd()
                else timeOutHandler.postDelayed(runnable, 3000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MainApplication.instance!!.admobUtils.setAdListener(null)
            if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                showFacebookFullAd()
            } else {
                dismissProgress()
                navigateToScreen()
            }
        }
    }

    private fun cancelHandlerifExist() {
        try {
            // Removing a runnable that was never posted has no effect, so callers can do this
            // whether or not a timeout is pending.
            timeOutHandler.removeCallbacks(runnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToScreen() {
        selectedItem?.let {
            // Passes the whole post under the key content, which ContentDetailActivity reads back
            // with Utils.getSerializable.
            activity.startActivity(Intent(activity, ContentDetailActivity::class.java).putExtra("content", it))
        }
    }
}
