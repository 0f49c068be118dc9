/*
 * Serializable media entry for a ContentPost; postId starts empty and type starts at 0.
 */
package com.ta.news.pojo

import java.io.Serializable

class MediaArrayBean : Serializable {
        var image: String = ""
        var postId: String = ""
        var type: Int = 0

        /**
         * These codes differ from News's codes, where VIDEO is 3 and PDF is 4.
         */
        companion object {
                const val IMAGE = 1
                const val VIDEO = 2
                const val PDF = 3
        }
}
