/*
 * Maps one media record onto a row of the ActiveAndroid table "OfflineMedia". It pairs a media
 * name and folder path with a separate thumbnail name and folder path, tied to a post by postId.
 */
package com.ta.news.pojo

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table

@Table(name = "OfflineMedia")
class OfflineMedia : Model() {
    @Column(name = "postId")
    var postId = 0

    /**
     * Stored as a plain Int that defaults to 0; nothing here limits which values are allowed.
     */
    @Column(name = "type")
    var type = 0

    @Column(name = "mediaName")
    var mediaName: String = ""

    @Column(name = "folderPath")
    var folderPath: String = ""

    @Column(name = "thumbFolderPath")
    var thumbFolderPath: String = ""

    @Column(name = "thumbImage")
    var thumbImage: String = ""
}
