package com.ta.news.pojo

class ReferralPojo {
    var id = 0
    var name = ""
    var value = ""
}
