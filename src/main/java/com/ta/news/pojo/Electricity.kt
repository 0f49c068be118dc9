/*
 * Paged response wrapping a list of ElectricityPojo entries and a totalPages count.
 */
package com.ta.news.pojo

class Electricity {
    var success: Boolean = false
    var totalPages: Int = 0
    var data: List<ElectricityPojo> = java.util.ArrayList<ElectricityPojo>()
}
