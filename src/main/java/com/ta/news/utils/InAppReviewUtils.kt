/*
 * Wraps the Play in-app review API in two steps. The constructor creates a ReviewManager.
 * initInAppReview asynchronously requests a ReviewInfo and keeps it in reviewInfo.
 * launchInAppReview later uses that stored ReviewInfo to show the review flow after a delay on the
 * main looper. Call init first and let it finish successfully, or the launch does nothing, and
 * every outcome is only logged.
 */
package com.ta.news.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class InAppReviewUtils(activity: Activity) {

    var reviewManager: ReviewManager? = null
    /**
     * Null until a successful requestReviewFlow result arrives in initInAppReview;
     * launchInAppReview checks it when the delayed task runs.
     */
    var reviewInfo: ReviewInfo? = null
    lateinit var activity: Activity

    init {
        this.activity = activity
        reviewManager = ReviewManagerFactory.create(this.activity!!)
    }


    fun initInAppReview() {
        try {
            reviewManager?.let { reviewManager ->
                reviewManager.requestReviewFlow().addOnCompleteListener { request ->
                    if (request.isSuccessful) {
                        // The stored object is what launchReviewFlow needs, so this assignment is
                        // what makes a later launch possible.
                        reviewInfo = request.result
                        Log.d(
                            "InAppReview",
                            "Init -> SUCCESS -> " + request.isComplete + " --- " + request.result
                        )
                    } else if (request.exception != null) {
                        Log.d("InAppReview", "Init -> Error -> " + request.exception!!.message)
                    } else {
                        Log.d("InAppReview", "Init -> Error -> NULL")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun launchInAppReview() {
        try {
            // Converted below to 3 * 1000 = 3000 milliseconds for postDelayed.
            val secondsToDelay = 3
            // The surrounding try only covers posting the task; code in the posted lambda runs
            // later, outside it.
            Handler(Looper.getMainLooper()).postDelayed({
                // If either value is still null when the delay expires, the task silently does
                // nothing.
                reviewManager?.let { reviewManager ->
                    reviewInfo?.let { reviewInfo ->

                        reviewManager.launchReviewFlow(activity, reviewInfo)
                            .addOnCompleteListener {
                                Log.d("InAppReview", "Launch -> COMPLETED")
                            }.addOnSuccessListener {
                                Log.d("InAppReview", "Launch -> SUCCESS")
                            }.addOnFailureListener {
                                if (it != null) {
                                    Log.d("InAppReview", "Launch -> Error -> " + it.message)
                                } else {
                                    Log.d("InAppReview", "Launch -> Error -> NULL")
                                }
                            }

                    }
                }
            }, (secondsToDelay * 1000).toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
