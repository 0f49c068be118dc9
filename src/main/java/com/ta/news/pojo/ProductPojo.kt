/*
 * Holds one product listing as plain mutable fields, and is Serializable so it can be passed
 * around whole; every text field starts as an empty string and the image list starts empty, never
 * null.
 */
package com.ta.news.pojo

import java.io.Serializable
import java.util.ArrayList

class ProductPojo(loader: Boolean) : Serializable {
    var isLoader: Boolean

    var id: String = ""
    var userId: String = ""
    var categoryId: String = ""
    var name: String = ""
    var regularPrice: String = ""
    var salePrice: String = ""
    var cityId: String = ""
    var city: String = ""
    var description: String = ""
    var deliveryAvailable: String = ""
    var state: String = ""
    var district: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var mobileNo: String = ""
    var startDate: String = ""
    var endDate: String = ""
    var isFeatured: String = ""
    var image: ArrayList<MediaPOJO> = ArrayList()

    init {
        // The constructor flag is the only value set at creation; all other fields keep their
        // defaults until assigned.
        isLoader = loader
    }
}
