/*
 * Holds one plan's id, name, post count, day count and price, and is Serializable.
 */
package com.ta.news.pojo

import java.io.Serializable

class PlansPojo : Serializable {
    var id = 0

    var planId: String = ""

    var planName: String = ""

    var totalPost: String = ""

    var planDay: String = ""

    var price: String = ""

    /**
     * An Int flag, not a Boolean, defaulting to 0.
     */
    var isRecommended = 0
}
