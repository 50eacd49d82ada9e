package app.main

import app.util.f
import com.evneren.gdlottos.server.response.Announcements
import io.reactivex.rxjava3.functions.Consumer

/**
 * The announcements popup's inputs: [kind] 0 takes the announcements and shows the first, any other
 * kind takes the don't-show-again check box's state and keeps it for today.
 */
class AboutHandler(val viewModel: AboutViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                viewModel.announcementList.f(t as ArrayList<Announcements>)
                viewModel.currentPage.f(0)
            }
            else -> viewModel.sessionManager.prefs.put(t as Boolean, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")
        }
    }
}
