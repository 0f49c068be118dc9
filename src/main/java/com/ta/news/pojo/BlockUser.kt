/*
 * Response wrapper holding a success flag, a message and BlockUserData entries.
 */
package com.ta.news.pojo

class BlockUser {
    var success = false
    var data = ArrayList<BlockUserData>()
    var message: String = ""
}
