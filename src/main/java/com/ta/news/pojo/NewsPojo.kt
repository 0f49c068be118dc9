/*
 * Serializable news post with nested DataPojo records for the user and places and a MediaPOJO
 * list; most numeric fields default to -1.
 */
package com.ta.news.pojo

import java.io.Serializable
import java.util.ArrayList

class NewsPojo : Serializable {
        var address: String= ""
        var allowComment: Int=-1
        var reasonMessage: String= ""
        var reasonId: String= ""
        var addDate: String= ""
        var uniqueId: String= ""
        /**
         * Set only by the one-argument constructor; isAdShown starts false beside it.
         */
        var isAd = false
        var isAdShown = false
        /**
         * Defaults to 0, while the other numeric fields here start at -1.
         */
        var status: Int = 0
        var id: Int = -1
        var title: String= ""
        var languageCode: String= ""
        var details: String= ""
        var categoryId = -1
        var categoryName: String= ""
        var modifyDate: String= ""
        var type = -1
        /**
         * Each nested record is a fresh DataPojo, so these five fields are non-null from
         * construction.
         */
        var user: DataPojo= DataPojo()
        var district: DataPojo= DataPojo()
        var price: String= ""
        var taluka: DataPojo= DataPojo()
        var village: DataPojo= DataPojo()
        var state: DataPojo= DataPojo()
        var question: String= ""
        var notificationStatus = -1
        /**
         * Starts as an empty list rather than null.
         */
        var media: ArrayList<MediaPOJO> = ArrayList()

        /**
         * Keeps every default, leaving isAd false.
         */
        constructor() {}

        /**
         * Marks the instance as an ad; every other field keeps its default.
         */
        constructor(isAd: Boolean) {
                this.isAd = isAd
        }

}
