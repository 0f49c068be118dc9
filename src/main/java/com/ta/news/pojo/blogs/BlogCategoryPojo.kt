/*
 * Wraps a success flag, a page count and a list of BlogCategoryData entries.
 */
package com.ta.news.pojo.blogs

import java.io.Serializable

class BlogCategoryPojo : Serializable {
    var success: Boolean = false
    var totalPages: Int = 0
    var data: MutableList<BlogCategoryData> = mutableListOf()
}
