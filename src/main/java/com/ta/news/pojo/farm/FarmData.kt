package com.ta.news.pojo.farm

import java.io.Serializable

/**
 * isPartner is 1 for a farm shared with a partner, 0 otherwise.
 */
class FarmData : Serializable {
    var id = 0
    var name = ""
    var isPartner = 0
    var vigha = ""
    var partnerName = ""
    var partnerMobileNo = ""
    var percentPart = ""
    var otherCondition = ""
}
