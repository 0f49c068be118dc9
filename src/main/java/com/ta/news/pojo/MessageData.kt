package com.ta.news.pojo

class MessageData {
    var id = 0
    var image = ""
    var buttonText = ""
    var link = ""
}
