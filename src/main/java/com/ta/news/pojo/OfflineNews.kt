/*
 * Maps a post onto a row of the ActiveAndroid table "OfflineNews". The row holds the post's text,
 * its author's name, phone and image, and its location fields from state down to village. Model
 * supplies the row id and the save and delete calls.
 */
package com.ta.news.pojo

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table

@Table(name = "OfflineNews")
class OfflineNews : Model() {

    @Column(name = "isVerified")
    var isVerified = false

    @Column(name = "postId")
    var postId = 0

    @Column(name = "newsTitle")
    var newsTitle: String = ""

    @Column(name = "languageCode")
    var languageCode: String = ""

    @Column(name = "newsDetails")
    var newsDetails: String = ""

    /**
     * Kept as text, so SQLite compares and orders this column as strings rather than as dates.
     */
    @Column(name = "addDate")
    var addDate: String = ""

    @Column(name = "firstName")
    var firstName: String = ""

    @Column(name = "lastName")
    var lastName: String = ""

    @Column(name = "mobileNo")
    var mobileNo: String = ""

    /**
     * Typed as String by inference from the empty default, like the explicitly typed columns.
     */
    @Column(name = "profileImage")
    var profileImage = ""

    /**
     * Defaults to -1, which sets an unassigned row apart from any user id of 0 or above.
     */
    @Column(name = "userId")
    var userId = -1

    /**
     * An Int flag rather than a Boolean, defaulting to 1; isVerified, by contrast, is a Boolean.
     */
    @Column(name = "allowComment")
    var allowComment = 1

    @Column(name = "approxPrice")
    var approxPrice: String = ""

    @Column(name = "state")
    var state: String = ""

    @Column(name = "district")
    var district: String = ""

    @Column(name = "taluka")
    var taluka: String = ""

    @Column(name = "village")
    var village: String = ""

    @Column(name = "postType")
    var postType: String = ""
}
