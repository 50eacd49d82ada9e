package app.main

import app.util.f
import io.reactivex.rxjava3.functions.Consumer

/**
 * The announcements popup's other inputs: [kind] 0 a tapped number (its position) shows that page,
 * any other kind is a confirmed don't-show-again, kept for today before the popup closes.
 */
class AboutObserver(val viewModel: AboutViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> viewModel.currentPage.f(t as Int)
            else -> {
                viewModel.sessionManager.prefs.put(t as Boolean, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")
                viewModel.dismissEvent.f(Unit)
            }
        }
    }
}
