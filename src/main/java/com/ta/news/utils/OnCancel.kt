/*
 * A single callback that implementers use to react to a cancel().
 */
package com.ta.news.utils

interface OnCancel {
    fun cancel()
}
