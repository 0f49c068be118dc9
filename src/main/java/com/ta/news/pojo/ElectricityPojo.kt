/*
 * Serializable entry with name, contact, address, coordinates and a status code; init sets the
 * strings to empty, and the numbers default to zero.
 */
package com.ta.news.pojo

import java.io.Serializable

class ElectricityPojo: Serializable{
        var id: Int = 0
        var userId: String
        var address: String
        var firstName: String
        var lastName: String
        var mobileNo: String
        var latitude: Double = 0.toDouble()
        var longitude: Double = 0.toDouble()
        var status: Int = 0
        var addDate: String

        init {
                userId = ""
                address = ""
                firstName = ""
                lastName = ""
                mobileNo = ""
                addDate = ""
        }

}
