/*
 * Groups a success flag, a ProductCategory list and a MediaPOJO slider list.
 */
package com.ta.news.pojo

class Product {
    var success = false

    var data: List<ProductCategory> = ArrayList()

    var slider = ArrayList<MediaPOJO>()
}
