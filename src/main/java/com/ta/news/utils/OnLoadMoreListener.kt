/*
 * A no-argument callback, onLoadMore(), that asks the implementer to load more items.
 */
package com.ta.news.utils

interface OnLoadMoreListener {
    fun onLoadMore()
}
