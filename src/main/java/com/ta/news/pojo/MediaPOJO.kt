/*
 * Serializable media entry held in NewsPojo.media; id and type start at -1, and every string
 * starts empty.
 */
package com.ta.news.pojo

import java.io.Serializable

class MediaPOJO : Serializable {
        var id: Int = -1
        var mediaName: String = ""
        var folderPath: String = ""
        var thumbImage: String = ""
        var images: String = ""
        var thumbFolderPath: String = ""
        var type: Int = -1
        var image:  String = ""
}
