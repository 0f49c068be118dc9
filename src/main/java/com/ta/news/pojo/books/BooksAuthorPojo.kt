/*
 * Wraps only a list of BookAuthorData, with no success flag or page count.
 */
package com.ta.news.pojo.books

import java.io.Serializable

class BooksAuthorPojo : Serializable {
    var data: ArrayList<BookAuthorData> = arrayListOf()
}
