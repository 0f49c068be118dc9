/*
 * Holds a success flag and a BooksPojo list, with no page count and no Serializable.
 */
package com.ta.news.pojo.books

class BooksSearchPojo {
    var success: Boolean = false
    var data: ArrayList<BooksPojo> = arrayListOf()
}
