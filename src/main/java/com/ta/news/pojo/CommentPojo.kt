/*
 * Serializable comment entry holding the text, an answer, a date and the author. The Boolean
 * constructor only sets isLoader and leaves every other field at its default.
 */
package com.ta.news.pojo

import java.io.Serializable

class CommentPojo : Serializable {
    var id = 0
    var type = ""
    var comment: String = ""
    var answer: String = ""
    var addDate: String = ""
    var user = UserData()
    var isLoader = false

    constructor()

    constructor(loader: Boolean) {
        this.isLoader = loader
    }
}
