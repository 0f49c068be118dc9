/*
 * Response wrapper holding a success flag, a message and a list of FaqPojo entries.
 */
package com.ta.news.pojo

import java.util.ArrayList

class Faq {
    var success: Boolean = false
    var message: String = ""
    var data: ArrayList<FaqPojo> = ArrayList()
}
