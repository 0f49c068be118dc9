package com.ta.news.pojo

/**
 * type 0 marks a reason the user may pick when deleting.
 */
class Reason {
    var id = 0
    var type = 0
    var reason = ""
}
