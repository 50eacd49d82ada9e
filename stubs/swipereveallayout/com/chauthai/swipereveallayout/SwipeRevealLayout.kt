/*
 * Stand-in for the SwipeRevealLayout library (com.chauthai.swipereveallayout, not served by the
 * registries here): a plain FrameLayout with the members the app calls. Rows do not swipe; the
 * edit and remove views under the row stay reachable as ordinary children.
 */
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var isDragLocked: Boolean = false
        private set

    fun setLockDrag(lock: Boolean) {
        isDragLocked = lock
    }

    fun close(animation: Boolean) {}
}
