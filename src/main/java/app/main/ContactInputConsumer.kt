package app.main

import app.util.f
import com.evneren.gdlottos.server.response.Partnership
import io.reactivex.rxjava3.functions.Consumer

/** The partnerships popup's inputs: [kind] 0 takes the partner list, any other kind closes the popup. */
class ContactInputConsumer(val viewModel: ContactViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                viewModel.partnerships.f(t as ArrayList<Partnership>)
            }
            else -> viewModel.closeEvent.f(Unit)
        }
    }
}
