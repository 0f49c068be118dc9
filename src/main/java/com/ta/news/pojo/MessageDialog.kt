/*
 * Response wrapper whose data starts as a new MessageData, so it is non-null from construction.
 */
package com.ta.news.pojo

class MessageDialog {
    var success: Boolean = false
    var data: MessageData

    init {
        data = MessageData()
    }
}
