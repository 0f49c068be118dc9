/*
 * Serializable holder for a content category; the init block sets every string field to empty, so
 * none is null after construction.
 */
package com.ta.news.pojo

import java.io.Serializable

class ContentCategory : Serializable {
        var id: String
        var name: String
        var image: String
        var addDate: String

        init {
                id = ""
                name = ""
                image = ""
                addDate = ""
        }
}
