/*
 * Groups Serializable Plan entries under one type with its name and description.
 */
package com.ta.news.pojo

import java.io.Serializable

class PlanType : Serializable {
    var id: String = ""

    var app_name: String = ""

    var app_description: String = ""

    var type: String = ""

    var plans = ArrayList<Plan>()
}
