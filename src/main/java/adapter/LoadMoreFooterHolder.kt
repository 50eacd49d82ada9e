/*
 * Builds the footer in code, with no layout file: a full-width FrameLayout that wraps its height
 * around a centered ProgressBar.
 */
package adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/**
 * The load-more row HistoryAdapter puts last while more pages remain: a small spinner.
 */
class LoadMoreFooterHolder(view: FrameLayout) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): LoadMoreFooterHolder {
            val frame = FrameLayout(parent.context)
            // RecyclerView.LayoutParams are used because the frame becomes a direct RecyclerView
            // child. MATCH_PARENT width lets Gravity.CENTER center the spinner across the whole
            // row.
            frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            frame.addView(ProgressBar(parent.context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            return LoadMoreFooterHolder(frame)
        }
    }
}
