/*
 * Holds one book's details, with author and category names flattened onto it and a list of images.
 */
package com.ta.news.pojo.books

import com.ta.news.pojo.MediaPOJO
import java.io.Serializable

class BooksPojo(loader: Boolean) : Serializable {
    /**
     * These ids are Int, while BookAuthorData and BookCategoryData keep their ids as String.
     */
    var authorId: Int = 0
    var categoryId: Int = 0
    var id: Int = 0
    var title: String = ""
    var description: String = ""
    var price: String = ""
    var titleImage: String = ""
    var folderPath: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var categoryName: String = ""
    /**
     * Java serialization of a BooksPojo also serializes each MediaPOJO here, so that type must be
     * serializable too.
     */
    var bookImages: ArrayList<MediaPOJO> = arrayListOf()
    var isLoader = loader
}
