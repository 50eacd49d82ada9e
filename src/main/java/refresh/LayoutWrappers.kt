/*
 * Touch handling and refresh state share three fields: dragging says this layout owns the gesture,
 * offset is how far the content is moved down, and refreshing holds the content at the trigger
 * height. onInterceptTouchEvent takes over a gesture from the content, onTouchEvent moves the
 * content and reports progress, and moveTo is the one place that moves the content and shows or
 * hides the header. setRefreshing(false) must be called from outside to release the content.
 */
package refresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

/**
 * The pull-to-refresh layout that LottieAnimatorSwipeRefreshLayout extends: its first child is the
 * header (added by the subclass), the next one the content. Pulling the content down while it is at
 * its top reports the pull to [onProgressListeners] (1.0 = far enough); letting go past that starts
 * the refresh ([onTriggerListeners], [onStartAnimation], the refresh listener) until
 * setRefreshing(false).
 */
open class LayoutWrappers(context: Context, attrs: AttributeSet?, defStyle: Int) : ViewGroup(context, attrs, defStyle) {
    val onProgressListeners: MutableList<(Float) -> Unit> = ArrayList()
    val onTriggerListeners: MutableList<() -> Unit> = ArrayList()

    private var refreshListener: (() -> Unit)? = null
    /**
     * A downward move must exceed this many pixels before the gesture is taken from the content.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * 64 dp in pixels, so 128 px at density 2.
     */
    private val triggerOffset = 64f * resources.displayMetrics.density
    private var startY = 0f
    private var dragging = false
    /**
     * onLayout reads this to keep the header hidden at rest.
     */
    private var offset = 0f
    private var refreshing = false
    val isRefreshing: Boolean get() = refreshing

    fun setOnRefreshListener(listener: () -> Unit) {
        refreshListener = listener
    }

    fun setRefreshing(value: Boolean) {
        // Repeated calls with the same value are ignored, so the start and stop animations never
        // run twice in a row.
        if (value == refreshing) return
        refreshing = value
        if (value) {
            moveTo(triggerOffset)
            onStartAnimation()
        } else {
            moveTo(0f)
            onStopAnimation()
        }
    }

    open fun onStartAnimation() {}

    open fun onStopAnimation() {}

    private val header: View? get() = if (childCount > 0) getChildAt(0) else null
    private val content: View? get() = if (childCount > 1) getChildAt(1) else null

    private fun moveTo(y: Float) {
        offset = y
        content?.translationY = y
        header?.visibility = if (y > 0f) View.VISIBLE else View.INVISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The header may be smaller than the layout and is centred in onLayout, while the content
        // always fills the whole layout.
        header?.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST))
        content?.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        header?.let {
            val left = (width - it.measuredWidth) / 2
            it.layout(left, 0, left + it.measuredWidth, it.measuredHeight)
            if (offset == 0f) it.visibility = View.INVISIBLE
        }
        content?.layout(0, 0, width, height)
    }

    /**
     * With no content child the comparison with false fails, so nothing can be pulled.
     */
    private fun canPull() = !isRefreshing && content?.canScrollVertically(-1) == false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startY = ev.y
                dragging = false
            }
            // Upward moves and moves within the slop stay with the content.
            MotionEvent.ACTION_MOVE -> if (canPull() && ev.y - startY > touchSlop) dragging = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startY = ev.y
            MotionEvent.ACTION_MOVE -> if (dragging || canPull()) {
                dragging = true
                // The content follows half the finger distance and never goes above its top; a 300
                // px pull gives 150 px, which is progress 150 / 128 = 1.17 at density 2, so
                // progress can exceed 1.
                val y = ((ev.y - startY) / 2f).coerceAtLeast(0f)
                moveTo(y)
                onProgressListeners.forEach { it(y / triggerOffset) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging && offset >= triggerOffset) {
                    onTriggerListeners.forEach { it() }
                    // Trigger listeners run first, then the content is held at the trigger height
                    // with the start animation, and only then is the refresh listener called.
                    setRefreshing(true)
                    refreshListener?.invoke()
                } else if (!isRefreshing) {
                    moveTo(0f)
                }
                dragging = false
            }
        }
        return true
    }
}
