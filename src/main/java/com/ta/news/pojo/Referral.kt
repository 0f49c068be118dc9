/*
 * Wraps a referral response: a success flag, false by default, and a ReferralPojo list that starts
 * empty.
 */
package com.ta.news.pojo

import java.util.ArrayList

class Referral {
    var success = false
    var data = ArrayList<ReferralPojo>()
}
