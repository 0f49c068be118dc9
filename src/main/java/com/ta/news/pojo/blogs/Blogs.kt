/*
 * Holds a success flag, a page count and a BlogData list, and does not implement Serializable.
 */
package com.ta.news.pojo.blogs

class Blogs {
    var success: Boolean = false
    var totalPages: Int = 0
    var data: MutableList<BlogData> = mutableListOf()
}
