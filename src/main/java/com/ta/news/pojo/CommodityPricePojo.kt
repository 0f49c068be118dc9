/*
 * Serializable price row for one district and market. Every price and income value is held as a
 * String, so callers must parse these values before comparing or computing with them.
 */
package com.ta.news.pojo

import java.io.Serializable

class CommodityPricePojo : Serializable {
    var district: String = ""
    var market: String = ""
    var minPrice: String = ""
    var maxPrice: String = ""
    var modalPrice: String = ""
    var income: String = ""
    var addDate: String = ""
}
