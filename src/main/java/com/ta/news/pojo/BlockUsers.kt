/*
 * Name and image of the user inside a BlockUserData record.
 */
package com.ta.news.pojo

class BlockUsers {
    var name: String = ""
    var image: String = ""
}
