/*
 * Loads and shows Google Mobile Ads for the app: an interstitial and a rewarded interstitial, each
 * held in one slot field, plus an adaptive banner placed into a caller's container. Each
 * full-screen format runs load, then show, then reload. A successful load fills the slot and sets
 * its loaded flag. Showing clears the flag and hands the ad to the SDK, and dismissal or a show
 * failure empties the slot and schedules a new load 10 seconds later on the main looper. Results
 * reach callers through the optional CAdListener or CVideoAdListener. A failed banner passes to
 * the Facebook banner loader held by MainApplication unless the stored IS_FACEBOOK flag is true.
 */
package com.ta.news.adnetworks

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.ads.mediation.facebook.FacebookMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.ta.news.activity.MainApplication
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

class AdmobUtils(private var context: Context) {
    /**
     * Stays null until the first getAdRequest call, after which every load reuses the same
     * request.
     */
    private var adRequest: AdRequest? = null
    val storeUserData = StoreUserData(context)

    private var mInterstitialAd: InterstitialAd? = null
    /**
     * True from a successful interstitial load until showFullAd or a failed load resets it.
     */
    private var isFullAdLoaded = false
    private var adListener: CAdListener? = null
    private var errorFullCount = 0

    /**
     * onAdFailed covers both a failed load and a failed show, so a listener cannot tell the two
     * apart.
     */
    interface CAdListener {
        fun onAdLoaded()
        fun onAdFailed()
        fun onAdClosed()
    }

    private var mRewardedVideoAd: RewardedInterstitialAd? = null
    private var isVideoAdLoaded = false
    private var cVideoAdListener: CVideoAdListener? = null

    /**
     * onVideoAdCompleted fires from the reward callback and onVideoAdClosed on dismissal, so one
     * viewing can trigger both.
     */
    interface CVideoAdListener {
        fun onVideoAdLoaded()
        fun onVideoAdCompleted()
        fun onVideoAdFailed(message: String)
        fun onVideoAdClosed()
    }

    /**
     * Builds the request once, with an empty extras Bundle for the Facebook mediation adapter, and
     * returns the cached instance on later calls.
     */
    fun getAdRequest(): AdRequest {
        if (adRequest == null) {
            val extras = Bundle()
            adRequest = AdRequest.Builder().addNetworkExtrasBundle(FacebookMediationAdapter::class.java, extras).build()
        }
        return adRequest!!
    }

    fun isFullAdLoaded(): Boolean {
        return isFullAdLoaded
    }

    fun setFullAdLoaded(fullAdLoaded: Boolean) {
        isFullAdLoaded = fullAdLoaded
    }

    fun setAdListener(adListener: CAdListener?) {
        this.adListener = adListener
    }

    /**
     * Unlike loadVideoAd, this starts a load even while an interstitial is already held, and
     * whichever load finishes last sets mInterstitialAd.
     */
    fun loadFullAd(admobAdId: String) {
        InterstitialAd.load(context, admobAdId, getAdRequest(), object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                mInterstitialAd = null
                setFullAdLoaded(false)
                if (adListener != null) {
                    adListener!!.onAdFailed()
                }

                // Retries every 10 seconds with no limit, and each failure notifies the listener
                // again. For example, three failures in a row give three onAdFailed calls, and the
                // retries run about 10, 20 and 30 seconds after the first failure.
                Handler(Looper.getMainLooper()).postDelayed({ loadFullAd(admobAdId) }, 10000L)
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                setFullAdLoaded(true)
                if (adListener != null) {
                    adListener!!.onAdLoaded()
                }
            }
        })
    }

    /**
     * Does nothing and notifies no one when the slot is empty. admobAdId is used only for the
     * reload after dismissal or a failed show.
     */
    fun showFullAd(activity: Activity, admobAdId: String) {
        if (mInterstitialAd != null) {
            // Cleared before showing, so isFullAdLoaded reports false while the ad is on screen.
            isFullAdLoaded = false
            mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // A shown interstitial is not kept, so the slot is emptied before the next
                    // load fills it.
                    mInterstitialAd = null
                    if (adListener != null) {
                        adListener!!.onAdClosed()
                    }
                    Handler(Looper.getMainLooper()).postDelayed({ loadFullAd(admobAdId) }, 10000L)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    mInterstitialAd = null
                    if (adListener != null) {
                        adListener!!.onAdFailed()
                    }
                    Handler(Looper.getMainLooper()).postDelayed({ loadFullAd(admobAdId) }, 10000L)
                }

                override fun onAdShowedFullScreenContent() {
                }
            }
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(activity)
            }
        }
    }

    fun isVideoAdLoaded(): Boolean {
        return isVideoAdLoaded
    }

    fun setVideoAdLoaded(videoAdLoaded: Boolean) {
        isVideoAdLoaded = videoAdLoaded
    }

    fun setcVideoAdListener(cVideoAdListener: CVideoAdListener?) {
        this.cVideoAdListener = cVideoAdListener
    }

    /**
     * Loads only when the slot is empty, so calls made while an ad is held do nothing. Two calls
     * made before the first load returns both start a load.
     */
    fun loadVideoAd(admobAdId: String) {
        if (mRewardedVideoAd == null) {
            RewardedInterstitialAd.load(context, admobAdId, getAdRequest(), object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    isVideoAdLoaded = false
                    mRewardedVideoAd = null
                    if (cVideoAdListener != null) {
                        cVideoAdListener!!.onVideoAdFailed(adError.message)
                    }
                    // The retry goes through the same empty-slot check, so it stops if another
                    // load has filled the slot in the meantime.
                    Handler(Looper.getMainLooper()).postDelayed({ loadVideoAd(admobAdId) }, 10000L)
                }

                override fun onAdLoaded(rewardedAd: RewardedInterstitialAd) {
                    mRewardedVideoAd = rewardedAd
                    setVideoAdLoaded(true)
                    if (cVideoAdListener != null) {
                        cVideoAdListener!!.onVideoAdLoaded()
                    }
                }
            })
        }
    }

    fun showVideoAd(activity: Activity, admobAdId: String) {
        if (mRewardedVideoAd != null) {
            // Cleared before showing, so isVideoAdLoaded is false while the ad is on screen.
            setVideoAdLoaded(false)

            mRewardedVideoAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    mRewardedVideoAd = null
                    if (cVideoAdListener != null) {
                        cVideoAdListener!!.onVideoAdClosed()
                    }
                    Handler(Looper.getMainLooper()).postDelayed({ loadVideoAd(admobAdId) }, 10000L)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    mRewardedVideoAd = null
                    if (cVideoAdListener != null) {
                        cVideoAdListener!!.onVideoAdFailed(adError.message)
                    }
                    Handler(Looper.getMainLooper()).postDelayed({ loadVideoAd(admobAdId) }, 10000L)
                }

                override fun onAdShowedFullScreenContent() {
                }
            }

            if (mRewardedVideoAd != null) {
                // The reward callback runs separately from the dismissal callback, so
                // onVideoAdCompleted is sent only when the user earns the reward.
                mRewardedVideoAd!!.show(activity, OnUserEarnedRewardListener {
                    if (cVideoAdListener != null) {
                        cVideoAdListener!!.onVideoAdCompleted()
                    }
                })
            }
        }
    }

    /**
     * Returns without loading for premium users or when offline, and any exception is printed and
     * dropped. The context parameter shadows the class field inside this method.
     */
    fun loadBannerAd(context: Context, parentView: ViewGroup?, admobBannerId: String, facebookAdId: String) {
        try {
            if (storeUserData.getBoolean("IS_PREMIUM")) {
                return
            }
            if (!Utils.isOnline(context)) {
                return
            }

            val view = AdView(context)
            view.adSize = getAdSize(context)
            view.adUnitId = admobBannerId
            view.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    Log.d("TestData", "Banner Type -> Admob -> onAdLoaded")
                    if (parentView != null) {
                        // The banner is added only into an empty container, so a container that
                        // already holds a view keeps it and the new AdView is destroyed.
                        if (parentView.childCount == 0) {
                            parentView.addView(view)
                            parentView.visibility = View.VISIBLE
                        } else view.destroy()
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    val code = adError.cause?.code
                    val message = adError.cause?.message
                    val responseInfo = adError.responseInfo
                    Log.d("TestData", "Banner Type -> Admob -> onAdFailedToLoad -> $code -> $message -> $responseInfo")
                    // Fall back to the Facebook banner when AdMob fails
                    if (!storeUserData.getBoolean("IS_FACEBOOK")) {
                        // Passes both ids to the Facebook loader, with the Facebook id first. A
                        // null parentView is passed on unchanged.
                        MainApplication.getInstance()!!.facebookAdUtils.loadBannerAd(context, parentView, facebookAdId, admobBannerId)
                    }
                }

                override fun onAdOpened() {
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }
            }
            view.loadAd(getAdRequest())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive size. For example, 1080 px at
     * density 2.75 gives 392.7, which toInt truncates to 392 dp.
     */
    private fun getAdSize(context: Context): AdSize {
        val display = context.resources.displayMetrics
        val adWidthPixels = display.widthPixels.toFloat()
        val adWidth = (adWidthPixels / display.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }
}
