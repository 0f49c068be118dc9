/*
 * Holds one order's buyer, plan, billing, payment and date fields. It implements Serializable so
 * instances can go through Java serialization.
 */
package com.ta.news.pojo

import java.io.Serializable

class OrderData : Serializable {
    var id = 0

    var userId: String = ""

    var firstName: String = ""

    var lastName: String = ""

    var mobileNo: String = ""

    var planName: String = ""

    var billingName: String = ""

    var billingAddress: String = ""

    /**
     * Money values stay strings, so any arithmetic needs an explicit parse.
     */
    var amount: String = ""

    var discount: String = ""

    var details: String = ""

    var days: String = ""

    var paymentMode: String = ""

    var startDate: String = ""

    var endDate: String = ""

    var addDate: String = ""
}
