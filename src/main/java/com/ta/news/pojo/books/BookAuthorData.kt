/*
 * Holds one book author's id, first name and last name, all empty by default.
 */
package com.ta.news.pojo.books

import java.io.Serializable

class BookAuthorData : Serializable {
    var id: String = ""
    var firstName: String = ""
    var lastName: String = ""
}
