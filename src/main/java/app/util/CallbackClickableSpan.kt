package app.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * ClickableSpan that hands [view] to [callback] when clicked in mode 0.
 * No link styling is applied to the text.
 */
class CallbackClickableSpan(private val mode: Int, private val callback: (View) -> Unit, private val view: View) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (mode) {
            // Any mode other than 0 leaves clicks without effect.
            0 -> {
                callback.invoke(view)
            }
        }
    }

    /**
     * Empty on purpose: no link colour or underline is applied.
     */
    override fun updateDrawState(ds: TextPaint) {}
}
