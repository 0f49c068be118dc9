/*
 * Groups a success flag, a message, a URL and a list of OrderData.
 */
package com.ta.news.pojo

class Orders {
    var success = false

    var message = ""

    var url = ""

    var data = ArrayList<OrderData>()
}
