/*
 * Wraps a video list response; because Data is inner, it needs an enclosing YoutubeVideos
 * instance.
 */
package com.ta.news.pojo

import java.util.ArrayList

class YoutubeVideos {
    var success = false
    var data = ArrayList<Data>()

    inner class Data {
        var id = ""
        var videos_title = ""
        var videos_url = ""
    }
}
