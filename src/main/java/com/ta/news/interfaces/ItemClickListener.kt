/*
 * Callback reporting a click on a view together with its list position.
 */
package com.ta.news.interfaces

import android.view.View

interface ItemClickListener {
    fun onClick(view: View, position: Int)
}
