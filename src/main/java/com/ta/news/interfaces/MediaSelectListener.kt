/*
 * Callback for a media item click and for onOldDelete, both keyed by list position.
 */
package com.ta.news.interfaces

interface MediaSelectListener {
    fun onClick(position: Int)
    fun onOldDelete(position:Int)
}
