/*
 * Response wrapper holding a success flag, a message and a list of string-to-string maps.
 */
package com.ta.news.pojo

import java.util.ArrayList
import java.util.HashMap

class District {
    var success: Boolean = false
    var message: String = ""
    var data: ArrayList<HashMap<String, String>> = ArrayList()
}
