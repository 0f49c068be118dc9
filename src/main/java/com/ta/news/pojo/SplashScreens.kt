/*
 * Holds a list of splash entries; because Pojo is an inner class, each one can only be created
 * through an owning SplashScreens instance.
 */
package com.ta.news.pojo

import android.graphics.Bitmap

import java.util.ArrayList

class SplashScreens {
    var splash = ArrayList<Pojo>()

    inner class Pojo {
        var id = 0
        var type : Int = 1
        var nameGu : String = ""
        var media = ""
        var mobileNo : String = ""
        var whatsappNo : String = ""
        var url : String = ""
        var startDate : String = ""
        var endDate : String = ""
        // Starts null; nothing in this class fills it from media.
        var bitmap: Bitmap? = null
        var folderPath = ""
    }
}
