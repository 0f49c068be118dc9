/*
 * Response whose data entries are plain string maps, with a success flag and a message.
 */
package com.ta.news.pojo

class Commodity {
    var success = false
    var data = ArrayList<HashMap<String, String>>()
    var message: String = ""
}
