package com.evneren.gdlottos.module.home.ui.activity

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

// Intercepts all touches while the RecyclerView is disabled
class TouchBlocker : RecyclerView.OnItemTouchListener {
    /**
     * Intercepts only while disabled, so a leftover blocker passes touches through.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = !rv.isEnabled
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun c() {}
}
