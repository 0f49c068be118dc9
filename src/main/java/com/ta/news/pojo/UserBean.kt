/*
 * Plain user record; isVerified and hideVerifiedSign are integers that default to 0, not booleans.
 */
package com.ta.news.pojo

class UserBean {
    var name = ""
    var id = 0
    var mobileNo = ""
    var image = ""
    var isVerified = 0
    var hideVerifiedSign = 0
}
