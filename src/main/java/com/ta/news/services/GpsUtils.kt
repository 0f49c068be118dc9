package com.ta.news.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Makes sure location is on before GPSTracker is used. With location already on the callback runs at
 * once; otherwise the location settings screen opens and the callback runs when the user comes back
 * with location switched on.
 */
class GpsUtils(private val context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun turnGPSOn(onGpsOn: () -> Unit) {
        if (isLocationOn()) {
            onGpsOn()
            return
        }
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            // Adding the observer replays the current resumed state, so only a resume after the
            // screen was left counts as the user coming back.
            private var left = false

            override fun onStop(owner: LifecycleOwner) {
                left = true
            }

            override fun onResume(owner: LifecycleOwner) {
                if (left) {
                    owner.lifecycle.removeObserver(this)
                    if (isLocationOn()) {
                        onGpsOn()
                    }
                }
            }
        })
    }

    private fun isLocationOn(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
