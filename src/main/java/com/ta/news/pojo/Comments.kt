/*
 * One page of comments with a success flag and totalPages; data starts empty.
 */
package com.ta.news.pojo

class Comments {
    var success = false
    var totalPages = 0
    var data: MutableList<CommentPojo> = ArrayList()
}
