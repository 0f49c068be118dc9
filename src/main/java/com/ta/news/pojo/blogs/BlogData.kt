/*
 * Holds one blog post's text, image and folder path, plus author and category names copied flat
 * onto the post.
 */
package com.ta.news.pojo.blogs

import java.io.Serializable

class BlogData(loader: Boolean) : Serializable {
    var id: Int = 0
    var title: String = ""
    var description: String = ""
    var image: String = ""
    var folderPath: String = ""
    var authorName: String = ""
    var authorImage: String = ""
    var categoryName: String = ""
    /**
     * Set only from the constructor argument; it has no default of its own.
     */
    var isLoader = loader
}
