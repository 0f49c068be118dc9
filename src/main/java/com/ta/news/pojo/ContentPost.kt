/*
 * Serializable content post whose string fields start empty and whose media list starts as an
 * empty ArrayList of MediaArrayBean entries.
 */
package com.ta.news.pojo

import java.io.Serializable
import java.util.ArrayList

class ContentPost: Serializable {
        /**
         * Never null after construction, so callers can iterate it without a check.
         */
        var mediaArray:ArrayList<MediaArrayBean>
        var addDate: String
        var id: String
        var title: String
        var details: String
        var thumbImage: String

        init {
                id = ""
                title = ""
                details = ""
                addDate = ""
                thumbImage = ""
                mediaArray = ArrayList()
        }
}
