package com.ta.news.pojo

class SpamPojo {
    var id = 0
    var name = ""
}
