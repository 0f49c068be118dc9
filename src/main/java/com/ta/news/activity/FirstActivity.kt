/*
 * Entry screen that forwards at once to SplashAdsActivity, passing on this intent's data URI, then
 * finishes so it leaves no back-stack entry.
 */
package com.ta.news.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.ta.news.utils.StoreUserData

class FirstActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this@FirstActivity
        storeUserData = StoreUserData(activity)
        // On API 31+ the splash stays up while this activity lives and fades out over 500 ms when
        // it exits.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val splash = installSplashScreen()
            splash.setOnExitAnimationListener { splashScreenView ->
                splashScreenView.view.animate().setDuration(500).alpha(0f)
            }
            splash.setKeepOnScreenCondition { true }

        }
        startActivity(
            Intent(
                activity,
                SplashAdsActivity::class.java
            ).setData(intent.data)
        )
        finish()
    }
}
