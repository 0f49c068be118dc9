/*
 * Wraps a success flag, a page count and a list of BlogAuthorData entries.
 */
package com.ta.news.pojo.blogs

import java.io.Serializable

class BlogAuthorPojo : Serializable {
    var success: Boolean = false
    var totalPages: Int = 0
    var data: MutableList<BlogAuthorData> = mutableListOf()
}
