/*
 * Serializable question-and-answer pair whose integer id defaults to 0.
 */
package com.ta.news.pojo

import java.io.Serializable

class FaqPojo : Serializable {
    var id: Int = 0
    var question: String = ""
    var answer: String = ""
}
