/*
 * A callback that receives a found position as latitude and longitude doubles.
 */
package com.ta.news.utils

interface OnLocationFound {
    fun locationFound(lat: Double, lng: Double)
}
