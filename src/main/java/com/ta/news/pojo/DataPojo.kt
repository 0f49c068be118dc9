/*
 * Serializable record that NewsPojo reuses for a post's user, district, taluka, village and state;
 * ints start at 0 and strings start empty.
 */
package com.ta.news.pojo

import java.io.Serializable

class DataPojo : Serializable {
    var isVerified: Int = 0
    var hideVerifiedSign: Int = 0
    /**
     * Starts at -1 rather than 0, unlike the other ints here.
     */
    var id: Int = -1
    var name: String = ""
    var type: String = ""
    var image: String = ""
    var mobileNo: String = ""
    var districtName: String = ""
    var talukaName: String = ""
    var villageName: String = ""
}
