/*
 * Holds a success flag, a page count and a list of BooksPojo entries.
 */
package com.ta.news.pojo.books

class Books {
    var success: Boolean = false
    var totalPages: Int = 0
    var data: MutableList<BooksPojo> = mutableListOf()
}
