/*
 * Wraps a success flag, a page count and an ArrayList of BlogData results.
 */
package com.ta.news.pojo.blogs

import java.io.Serializable

class BlogSearchPojo : Serializable {
    var success: Boolean = false
    var totalPages: Int = 0
    var data: ArrayList<BlogData> = arrayListOf()
}
