/*
 * Wraps a spam response: a success flag, message text, and a SpamPojo list that starts empty.
 */
package com.ta.news.pojo

import java.util.ArrayList

class Spam {
    var success = false
    var message = ""
    var data = ArrayList<SpamPojo>()
}
