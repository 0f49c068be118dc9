/*
 * Answer entry with its author. The Boolean constructor only sets isLoader and leaves the other
 * fields at their defaults.
 */
package com.ta.news.pojo

class AnswerData {
    var id = 0
    var answer: String = ""
    var addDate: String = ""
    var user = UserBean()

    var isLoader = false

    constructor()

    constructor(loader: Boolean) {
        this.isLoader = loader
    }

}
