package com.ta.news.pojo

class Answer {
    var success = false
    var totalPages = 0
    var data = ArrayList<AnswerData>()
}
