package com.ta.news.adnetworks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ta.news.activity.MainApplication;
import com.ta.news.utils.StoreUserData;
import com.ta.news.utils.Utils;

/**
 * The Facebook Audience Network twin of AdmobUtils: holds one interstitial at a time and loads
 * banners, falling back to AdMob when a Facebook banner fails.
 */
public class FacebookAdUtils {
    private final Context context;
    private final StoreUserData storeUserData;

    private InterstitialAd interstitialAd;
    private boolean isFullAdLoaded = false;
    private CAdListener adListener;

    public interface CAdListener {
        void onAdLoaded();

        void onAdFailed();

        void onAdShown();

        void onAdClosed();
    }

    public FacebookAdUtils(Context context) {
        this.context = context;
        this.storeUserData = new StoreUserData(context);
    }

    public boolean isFullAdLoaded() {
        return isFullAdLoaded;
    }

    public void setAdListener(CAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Drops the interstitial held now and starts loading a fresh one with the given id.
     */
    public void destroyFullAd(String fbInterstitialId) {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        isFullAdLoaded = false;
        interstitialAd = new InterstitialAd(context, fbInterstitialId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (adListener != null) {
                    adListener.onAdShown();
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                isFullAdLoaded = false;
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("TestData", "Interstitial Type -> Facebook -> onError -> " + adError.getErrorCode() + " -> " + adError.getErrorMessage());
                isFullAdLoaded = false;
                if (adListener != null) {
                    adListener.onAdFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isFullAdLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("TestData", "Interstitial Type -> Facebook -> onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("TestData", "Interstitial Type -> Facebook -> onLoggingImpression");
            }
        });
        interstitialAd.loadAd();
    }

    public void showFullAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            // Cleared before showing, as in AdmobUtils, so callers stop treating this ad as available.
            isFullAdLoaded = false;
            interstitialAd.show();
        }
    }

    /**
     * Premium users and offline devices get no banner. The banner goes only into an empty parent.
     */
    public void loadBannerAd(Context context, ViewGroup parentView, String facebookBannerId, String admobBannerId) {
        try {
            if (storeUserData.getBoolean("IS_PREMIUM")) {
                return;
            }
            if (!Utils.INSTANCE.isOnline(context)) {
                return;
            }
            final AdView adView = new AdView(context, facebookBannerId, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("TestData", "Banner Type -> Facebook -> onError -> " + adError.getErrorCode() + " -> " + adError.getErrorMessage());
                    adView.destroy();
                    // Fall back to the AdMob banner when Facebook fails. Skipped when Facebook is
                    // itself the fallback (IS_FACEBOOK unset), so the two never call each other in a loop.
                    if (storeUserData.getBoolean("IS_FACEBOOK")) {
                        MainApplication.getInstance().admobUtils.loadBannerAd(context, parentView, admobBannerId, facebookBannerId);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("TestData", "Banner Type -> Facebook -> onAdLoaded");
                    if (parentView != null && parentView.getChildCount() == 0) {
                        parentView.addView(adView);
                        parentView.setVisibility(View.VISIBLE);
                    } else {
                        adView.destroy();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("TestData", "Banner Type -> Facebook -> onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("TestData", "Banner Type -> Facebook -> onLoggingImpression");
                }
            });
            adView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
