package com.ta.news.activity;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.ta.news.adnetworks.AdmobUtils;
import com.ta.news.adnetworks.FacebookAdUtils;

/**
 * The app's Application: holds the shared ad helpers and the interstitial counter, and sets up the
 * local database at start.
 */
public class MainApplication extends Application {
    public static MainApplication instance;

    public AdmobUtils admobUtils;
    public FacebookAdUtils facebookAdUtils;
    public int adsCounter;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ActiveAndroid.initialize(this);
        admobUtils = new AdmobUtils(this);
        facebookAdUtils = new FacebookAdUtils(this);
    }
}
