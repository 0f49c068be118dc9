/*
 * Response wrapper for a news listing that groups NewsPojo lists, ads and reasons; list fields
 * start null, so callers must null-check them.
 */
package com.ta.news.pojo

import java.util.ArrayList
import java.util.HashMap

class News {
    var success: Boolean = false
    var data: ArrayList<NewsPojo>? = null
    var advertisement: ArrayList<Ads>? = null
    var pinPost: ArrayList<NewsPojo>? = null
    var freeBooster: ArrayList<NewsPojo>? = null
    var homePagePost: ArrayList<NewsPojo>? = null
    var postReason: ArrayList<Reason>? = null
    var questionReason: ArrayList<Reason>? = null
    /**
     * Unlike the lists above, starts as an empty map and is never null at construction.
     */
    var status: HashMap<String, String> = HashMap()
    var message: String = ""
    /**
     * Starts at -1, which no real page count of zero or more can equal.
     */
    var totalPages: Int = -1

    /**
     * Media type codes; they do not match MediaArrayBean's, where VIDEO is 2 and PDF is 3.
     */
    companion object {
        const val AUDIO = 2
        const val IMAGE = 1
        const val VIDEO = 3
        const val PDF = 4
    }
}
