/*
 * Holds one blog author's id and name, both defaulting to empty strings.
 */
package com.ta.news.pojo.blogs

import java.io.Serializable

class BlogAuthorData : Serializable {
    var id: String = ""
    var name: String = ""
}
