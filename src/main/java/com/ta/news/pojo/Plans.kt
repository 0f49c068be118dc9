/*
 * Groups a success flag, a message and a PlansPojo list.
 */
package com.ta.news.pojo

class Plans {
    var success = false

    var message = ""

    var data = ArrayList<PlansPojo>()
}
