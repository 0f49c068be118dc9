/*
 * Category response; isBuySell starts at 1, while the boolean flags start false and the data list
 * starts empty.
 */
package com.ta.news.pojo

import java.util.ArrayList
import java.util.HashMap

class NewsCategory {
    var success: Boolean = false
    var data: ArrayList<HashMap<String, String>> = ArrayList()
    var message: String = ""
    var isBuySell: Int = 1
    var isSurveyForm: Boolean = false
    var url: Boolean = false
}
