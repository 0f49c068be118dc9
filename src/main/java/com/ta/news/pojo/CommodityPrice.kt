/*
 * Response holding CommodityPricePojo rows plus a priceNotice string.
 */
package com.ta.news.pojo

class CommodityPrice {
    var success = false
    var data = ArrayList<CommodityPricePojo>()
    var priceNotice: String = ""
}
