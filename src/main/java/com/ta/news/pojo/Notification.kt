/*
 * Maps each notification onto a row of the ActiveAndroid table "Notification", one annotated
 * property per column, with save and query behaviour inherited from Model.
 */
package com.ta.news.pojo

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table

@Table(name = "Notification")
class Notification : Model() {
    @Column(name = "isRead")
    var isRead = false

    @Column(name = "time")
    var time: Long = 0

    @Column(name = "languageCode")
    var languageCode: String = ""

    @Column(name = "message")
    var message: String = ""

    /**
     * Starts at -1 rather than 0 until a value is assigned.
     */
    @Column(name = "postId")
    var postId = -1
}
