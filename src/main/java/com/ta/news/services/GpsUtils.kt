package com.ta.news.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

/**
 * Makes sure location is on before GPSTracker is used. With location already on the callback runs at
 * once; otherwise the location settings screen is opened for result with request code 895, which the
 * calling screens handle in onActivityResult.
 */
class GpsUtils(private val context: Context) {

    fun turnGPSOn(onGpsOn: () -> Unit) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            onGpsOn()
        } else {
            (context as Activity).startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 895)
        }
    }
}
