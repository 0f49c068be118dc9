/*
 * Finds the device location and reports it through OnLocationFound. Construction posts a polling
 * runnable on the main looper, and each run calls getLocation until a location is held.
 * getLocation checks the GPS provider and then the network provider, registers this listener for
 * updates and reads the last known fix. A fix found there, by the runnable or by onLocationChanged
 * is stored in latitude and longitude and passed to the callback. Each of these paths then clears
 * the handler's pending callbacks and unregisters the listener.
 */
package com.ta.news.services

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.ActivityCompat
import com.ta.news.utils.OnLocationFound

class GPSTracker(var context: Context, onMapLocationFound: OnLocationFound?) : LocationListener {
    // flag for whether a provider is available
    var canGetLocation = false

    var isGPSEnabled = false// flag for GPS status
    var isNetworkEnabled = false  // flag for network status

    var loc: Location? = null

    protected var locationManager: LocationManager? = null

    /**
     * Holds -99.99, which lies outside the valid latitude range of -90 to 90, until a fix is
     * stored.
     */
    var latitude = -99.99

    // longitude

    var longitude = -99.99

    /**
     * Bound to the main looper, so the runnable always runs on the main thread, whatever thread
     * built the tracker.
     */
    var handler = Handler(Looper.getMainLooper())

    // Polls every 3 seconds until a location is known, then reports it; the first report ends the updates
    var runnable: Runnable = object : Runnable {
        override fun run() {
            if (loc == null) {
                // getLocation may already report the fix and clear the handler before this line
                // reposts the runnable.
                loc = getLocation()
                Log.d("TestData", "Location 12")
                handler.postDelayed(this, 3000)
            } else {
                latitude = loc!!.latitude
                longitude = loc!!.longitude
                this@GPSTracker.onMapLocationFound!!.locationFound(latitude, longitude)
                handler.removeCallbacks(this)
                // Passing null clears every pending callback and message on this handler, not only
                // this runnable.
                handler.removeCallbacksAndMessages(null)
                locationManager?.removeUpdates(this@GPSTracker)
                Log.d("TestData", "Location 12 1 -> " + loc)
            }
        }
    }
    var onMapLocationFound: OnLocationFound? = null

    /**
     * The callback is assigned before the runnable is posted, and the first run is queued rather
     * than run inline.
     */
    init {
        this.onMapLocationFound = onMapLocationFound
        handler.post(runnable)
    }

    /**
     * Tries GPS first and the network provider only if GPS gave no fix. It returns the stored loc,
     * which stays null when no provider is enabled, permission is missing or no cached fix exists.
     */
    fun getLocation(): Location? {
        try {
            locationManager = context
                    .getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // getting GPS status
            isGPSEnabled = locationManager!!
                    .isProviderEnabled(LocationManager.GPS_PROVIDER)

            // getting network status
            isNetworkEnabled = locationManager!!
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            // With both providers off nothing is registered, and the runnable retries in 3
            // seconds.
            if (!isGPSEnabled && !isNetworkEnabled) {
                Log.d("TestData", "Location 11")
            } else {
                canGetLocation = true
                // First get location from GPS Provider
                if (isGPSEnabled) {
                    if (loc == null) {
                        // Either fine or coarse permission is enough. Without both, no updates are
                        // requested and loc stays null.
                        if ((ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                                        == PackageManager.PERMISSION_GRANTED)
                                || (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                                        == PackageManager.PERMISSION_GRANTED)) {
                            //check the location permission
                            locationManager!!.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    MIN_TIME_BW_UPDATES,
                                    MIN_DISTANCE_CHANGE_FOR_UPDATES.toFloat(), this)

                            // getLastKnownLocation returns null when the provider has no cached
                            // fix. In that case the result comes later from onLocationChanged or a
                            // later poll.
                            if (locationManager != null) {
                                loc = locationManager!!
                                        .getLastKnownLocation(LocationManager.GPS_PROVIDER)

                                if (loc != null) {
                                    latitude = loc!!.latitude
                                    longitude = loc!!.longitude
                                    // Reporting and teardown happen only when a callback was
                                    // supplied. The fix is stored either way.
                                    if (onMapLocationFound != null) {
                                        onMapLocationFound!!.locationFound(latitude, longitude)
                                        handler.removeCallbacks(runnable)
                                        handler.removeCallbacksAndMessages(null)
                                        locationManager?.removeUpdates(this@GPSTracker)
                                        Log.d("TestData", "Location 14")
                                    }
                                }
                            }
                        }
                    }
                }


                // if Network Enabled get lat/long using Network Provider
                if (isNetworkEnabled && loc == null) {
                    // Same permission check as the GPS branch. It is reached only when GPS is off
                    // or produced no cached fix.
                    if ((ActivityCompat.checkSelfPermission(context,
                                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                            || (ActivityCompat.checkSelfPermission(context,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

                        locationManager!!.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES.toFloat(), this)

                        if (locationManager != null) {
                            loc = locationManager!!
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

                            if (loc != null) {
                                latitude = loc!!.latitude
                                longitude = loc!!.longitude

                                if (onMapLocationFound != null) {
                                    onMapLocationFound!!.locationFound(latitude, longitude)
                                    handler.removeCallbacks(runnable)
                                    handler.removeCallbacksAndMessages(null)
                                    locationManager?.removeUpdates(this@GPSTracker)
                                    Log.d("TestData", "Location 13")
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, including a SecurityException from the provider calls, is printed, and
            // whatever loc already held is returned.
            e.printStackTrace()
        }
        return loc
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }

    /**
     * Called with updates no more often than every 20000 ms or 10 m, as registered in getLocation.
     * It stores the fix, reports it, and unregisters so no further updates arrive.
     */
    override fun onLocationChanged(arg0: Location) {
        loc = arg0

        arg0?.let {
            latitude = loc!!.latitude
            longitude = loc!!.longitude
            onMapLocationFound!!.locationFound(latitude, longitude)
            handler.removeCallbacks(runnable)
            handler.removeCallbacksAndMessages(null)
            locationManager?.removeUpdates(this@GPSTracker)
        }
    }

    /**
     * These values are passed to both requestLocationUpdates calls; the distance is converted to
     * Float there.
     */
    companion object {
        // The minimum distance to change Updates in meters
        private const val MIN_DISTANCE_CHANGE_FOR_UPDATES: Long = 10

        // The minimum time between updates in milliseconds
        private const val MIN_TIME_BW_UPDATES: Long = 20000
    }
}
