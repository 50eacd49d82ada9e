/*
 * A dialog click listener whose constructor fixes its action: given a function it runs that
 * function on click, and given an SslErrorHandler it cancels that handler.
 */
package app.ui4

import android.content.DialogInterface
import android.webkit.SslErrorHandler

class ActionClickListener : DialogInterface.OnClickListener {
    @JvmField val type: Int
    @JvmField val target: Any

    constructor(handler: SslErrorHandler) {
        type = 1
        target = handler
    }

    constructor(action: Function0<*>) {
        type = 0
        target = action
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> (target as Function0<*>).invoke()
            else -> (target as SslErrorHandler).cancel()
        }
    }
}
