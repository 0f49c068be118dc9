/*
 * Carries the same fields as UserBean with explicit types; every value defaults to zero or empty.
 */
package com.ta.news.pojo

class UserData {
    var id : Int = 0
    var name : String = ""
    var mobileNo : String = ""
    var image : String = ""
    var isVerified : Int = 0
    var hideVerifiedSign : Int = 0
}
