/*
 * Holds one blog category's id, name, title image and folder path, each defaulting to empty.
 */
package com.ta.news.pojo.blogs

import java.io.Serializable

class BlogCategoryData : Serializable {
    var id: String = ""
    var name: String = ""
    var titleImage: String = ""
    var folderPath: String = ""
}
