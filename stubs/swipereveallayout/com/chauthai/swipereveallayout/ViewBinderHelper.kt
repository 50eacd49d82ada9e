/*
 * Stand-in for the SwipeRevealLayout library's ViewBinderHelper (see SwipeRevealLayout.kt): keeps
 * which row ids are bound; there is no swipe state to save.
 */
package com.chauthai.swipereveallayout

import android.os.Bundle

class ViewBinderHelper {
    private val bound = HashMap<String, SwipeRevealLayout>()
    private var openOnlyOne = false

    fun bind(layout: SwipeRevealLayout, id: String?) {
        bound[id.orEmpty()] = layout
    }

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    fun saveStates(bundle: Bundle?) {}

    fun restoreStates(bundle: Bundle?) {}
}
