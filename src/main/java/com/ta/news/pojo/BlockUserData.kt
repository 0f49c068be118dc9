/*
 * One block record; id defaults to -1, and user holds a name and an image.
 */
package com.ta.news.pojo

class BlockUserData {
    var id: Int = -1
    var userId: String = ""
    var blockUserId: String = ""
    var reason: String = ""
    var user = BlockUsers()
}
