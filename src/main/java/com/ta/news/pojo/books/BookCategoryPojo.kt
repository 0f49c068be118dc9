/*
 * Wraps only a list of BookCategoryData, with no success flag or page count.
 */
package com.ta.news.pojo.books

import java.io.Serializable

class BookCategoryPojo : Serializable {
    var data: ArrayList<BookCategoryData> = arrayListOf()
}
