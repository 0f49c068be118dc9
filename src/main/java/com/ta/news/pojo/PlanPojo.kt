/*
 * Groups a success flag, a message, a PlanType list and three key strings.
 */
package com.ta.news.pojo

class PlanPojo {
    var success = false

    var message = ""

    var data = ArrayList<PlanType>()

    var RAZORPAY_API_KEY = ""

    var RAZORPAY_API_SECRET = ""

    var UPI_ID = ""
}
