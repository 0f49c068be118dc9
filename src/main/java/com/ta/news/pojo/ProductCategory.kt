/*
 * Holds a category's id, name and image, along with two product lists and paging state.
 */
package com.ta.news.pojo

import java.io.Serializable

class ProductCategory : Serializable {
    var id = 0

    var name: String = ""

    var image: String = ""

    /**
     * Has the same element type as data below; the two lists are separate objects and start out
     * empty.
     */
    var productArray = ArrayList<ProductPojo>()
    var success = false
    var data = ArrayList<ProductPojo>()
    var isLoader = false
    var totalPages = 0
}
