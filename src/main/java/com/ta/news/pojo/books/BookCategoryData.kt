/*
 * Holds one book category's id and name, both empty strings by default.
 */
package com.ta.news.pojo.books

import java.io.Serializable

class BookCategoryData : Serializable {
    var id: String = ""
    var name: String = ""
}
