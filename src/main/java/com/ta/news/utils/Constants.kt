/*
 * Holds app-wide key strings, numeric codes, shared mutable state and two input-validation regexes
 * in a single Kotlin object. The const vals are fixed key strings and integer codes. The vars and
 * collections hold filter selections, book and blog choices, ad lists and tunable limits. Any code
 * can reassign these vars, and every reader sees the change. All values return to the defaults
 * shown whenever the object is initialised again in a new process.
 */
package com.ta.news.utils

import com.ta.news.pojo.NewsPojo
import java.util.regex.Pattern

object Constants {
    var KEY_LOCALE: String = ""
    /**
     * Several key strings differ from their constant names, for example with an added "api/v1" or
     * a version suffix. Changing a string means anything saved earlier under the old string is no
     * longer found through this constant.
     */
    const val NEWS_CATEGORY: String = "NEWS_CATEGORY_api/v1"
    const val QUES_CATEGORY: String = "QUES_CATEGORYapi/v1"
    const val QUES_CAT_SYNC_DATE: String = "QUES_CAT_SYNC_DATE"
    const val NEWS_CAT_SYNC_DATE: String = "NEWS_CAT_SYNC_DATE"
    const val VERSION_SYNC_DATE: String = "VERSION_SYNC_DATE"
    const val SPLASH_DATA: String = "SPLASH_DATA"
    const val PAYMENT_PLAN_ID: String = "PAYMENT_PLAN_ID"
    const val PAYMENT_PLAN_AMOUNT: String = "PAYMENT_PLAN_AMOUNT"
    /**
     * The stored string is "PAYMENT_PAID_BY", not the constant's name, so code must go through
     * this constant rather than typing the key.
     */
    const val PAYMENT_PAYING_FOR: String = "PAYMENT_PAID_BY"
    const val PAYMENT_ORDER_ID: String = "PAYMENT_ORDER_ID"
    /**
     * These codes, together with SINGLE_IMAGE and LOCAL_IMAGE, use 1, 2, 5, 3 and 4 with no
     * repeats. A new code needs a value not already taken by either group.
     */
    const val CMD_NEWS: Int = 1
    const val CMD_BOOK: Int = 2
    const val CMD_PRODUCT: Int = 5
    /**
     * Each id var has a matching name var. Setting one without the other leaves the pair
     * describing different items.
     */
    var FILTER_DISTRICT_ID: String = ""
    var FILTER_DISTRICT_NAME: String = ""
    var FILTER_TALUKA_ID: String = ""
    var FILTER_TALUKA_NAME: String = ""
    var FILTER_VILLAGE_ID: String = ""
    var FILTER_VILLAGE_NAME: String = ""
    var FILTER_TYPE: String = ""
    var BOOK_CATEGORY_ID: String = ""
    var BOOK_AUTHOR_ID: String = ""
    var BOOK_CATEGORY_NAME: String = ""
    var BOOK_AUTHOR_NAME: String = ""
    var BLOG_CATEGORY_ID : String = ""
    var BLOG_AUTHOR_ID : String = ""
    var BLOG_CATEGORY_NAME : String = ""
    var BLOG_AUTHOR_NAME : String = ""
    /**
     * These collections are shared instances. Adding to them in place is visible to every holder,
     * while assigning a new collection affects only later reads of the field.
     */
    var lData: HashMap<String, String> = HashMap<String, String>()
    var lstAdvs: ArrayList<com.ta.news.pojo.Ads> = ArrayList<com.ta.news.pojo.Ads>()
    var lstAffilate: ArrayList<NewsPojo> = ArrayList<NewsPojo>()

    const val SINGLE_IMAGE: Int = 3
    const val LOCAL_IMAGE: Int = 4

    const val URL: String = "URLv2"
    const val SESSION_ID: String = "SESSION_ID"
    const val USER_COUNTRY_CODE: String = "USER_COUNTRY_CODE_V3"
    const val LAST_SPLASH_LOG_ID: String = "LAST_SPLASH_LOG_ID"
    const val SMS_TYPE: String = "SMS_TYPE"
    const val LAST_SPLASH: String = "SPLASH_LAST"
    const val USER_ID: String = "USER_ID_V3"
    const val USER_FIRST_NAME: String = "USER_FIRST_NAME"
    const val USER_LAST_NAME: String = "USER_LAST_NAME"
    const val USER_EMAIL: String = "USER_EMAIL"
    const val USER_LANGUAGE: String = "USER_LANGUAGE"
    const val FILTER_LANGUAGE_CODE: String = "FILTER_LANGUAGE_CODE"
    const val USER_LANGUAGE_NAME: String = "USER_LANGUAGE_NAME"
    const val FILTER_STATE_ID: String = "FILTER_STATE_ID"
    const val FILTER_STATE_NAME: String = "FILTER_STATE_NAME"
    const val USER_STATUS: String = "USER_STATUS"
    const val USER_IMAGE: String = "USER_IMAGE"
    const val USER_STATE_CODE: String = "USER_STATE_CODE"
    const val STATE_ID: String = "STATE_ID_v5"
    const val STATE: String = "STATE_v5"
    const val DISTRICT_ID: String = "DISTRICT_ID_v5"
    const val TALUKA_ID: String = "TALUKA_ID_v5"
    const val VILLAGE_ID: String = "VILLAGE_ID_v5"
    const val DISTRICT: String = "DISTRICT_v5"
    const val TALUKA: String = "TALUKA_v5"
    const val VILLAGE: String = "VILLAGE_v5"
    const val LANGUAGE_STRINGS = "LANGUAGE_STRINGS"
    const val USER_PHONE_NUMBER: String = "USER_PHONE_NUMBER_V3"
    const val USER_FCM: String = "USER_FCM"
    const val RAZOR_PAY_KEY: String = "RAZOR_PAY_KEY"
    const val IS_PREMIUM = "IS_PREMIUM"
    const val IS_VERIFIED = "IS_VERIFIED"
    const val IS_OTP_SENT = "IS_OTP_SENT"
    const val IS_SURVEY_FORM_AVAILABLE = "IS_SURVEY_FORM_AVAILABLE"
    /**
     * These are vars, so the defaults of 3 and 6 can be overwritten at runtime.
     */
    var MAX_MEDIA_UPLOAD = 3
    const val SEC_ONE: String = "SECRET_PART_ONE"
    const val SEC_TWO: String = "SECRET_PART_TWO"
    var MAX_MEDIA_UPLOAD_FOR_VERIFIED = 6
    const val SEC_THREE: String = "SECRET_PART_THREE"
    const val SPLASH_IMAGE_TIME: String = "SPLASH_IMAGE_TIME"
    const val LAST_MESSAGE_ID: String = "LAST_MESSAGE_ID"
    const val REASON_MESSAGE: String = "REASON_MESSAGE"
    const val BLOCK_PROFILES: String = "BLOCK_PROFILES"
    const val CONTACT_US_MESSAGE: String = "CONTACT_US_MESSAGE"
    const val API_TOKEN_COUNT: String = "API_TOKEN_COUNT"
    const val NOTIFICATION_CHANNEL_ID: String = "signals"
    const val UPI_ID: String = "UPI_ID"
    const val RATE_V: String = "RATE_V"
    const val READ_CONTACTS = "READ_CONTACTS"
    const val IMAGE_URL: String = "IMAGE_URL"


    const val IS_FACEBOOK_INTERSTITIAL: String = "IS_FACEBOOK_INTERSTITIAL"
    const val IS_FACEBOOK_NATIVE: String = "IS_FACEBOOK_NATIVE"
    const val IS_FACEBOOK_BANNER:String="IS_FACEBOOK"


    const val MENUS: String = "MENUS"

    /**
     * These are default counts that can be reassigned at runtime like the other vars.
     */
    var NATIVE_AD_COUNT: Int = 10

    var AFFILATE_AD_COUNT: Int = 5

    var interstitialCount: Int = 5

    var compressionRate: Int = 85

    var supportContact: String = ""

    var supportWhatsapp: String = ""

    /**
     * The pattern is kept as a plain String and must be compiled or passed to a regex call before
     * use. Matched in full, "Ram Patel" passes, but "Ram2" fails at the digit.
     */
    var PATTERN_NAME: String = "[A-Za-z.\\p{InGUJARATI}\\p{InDEVANAGARI} ]+"

    /**
     * Unlike names, this also allows digits and / , ' " - . characters. The escaped hyphen is a
     * literal, not a range, so "12/B, Main Rd." matches in full.
     */
    val PATTERN_ADDRESS: Pattern = Pattern.compile(
        "[A-Za-z0-9/,'\"\\-.\\p{InGUJARATI}\\p{InDEVANAGARI} ]+",
        Pattern.MULTILINE
    )
    const val GPS_REQUEST: Int = 895
}
