/*
 * Holds a plan's id, name, integer amount and details text, and is Serializable.
 */
package com.ta.news.pojo

import java.io.Serializable

class Plan : Serializable {
    var id: String = ""

    var name_gu: String = ""

    var amount: Int = 0

    var details: String = ""
}
