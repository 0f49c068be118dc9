/*
 * Serializable ad record; bitmap is @Transient, so Java serialization and Gson by default skip it,
 * leaving it null after restore.
 */
package com.ta.news.pojo

import android.graphics.Bitmap
import java.io.Serializable

class Ads : Serializable {
    var id = 0
    var media: String = ""
    var folderPath: String = ""
    var mobileNo: String = ""
    var whatsappNo: String = ""
    var nameGu: String = ""
    var type = 1

    @Transient
    var bitmap: Bitmap? = null
}
