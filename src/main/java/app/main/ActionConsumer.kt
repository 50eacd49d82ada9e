/*
 * An RxJava Consumer of Unit signals for a HotNumberViewModel. Case 0 reloads hot numbers; any
 * other handlerCase passes a dream library web page to openWebEvent.
 */
package app.main

import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.BaseWebViewModel
import app.util.f
import io.reactivex.rxjava3.functions.Consumer
class ActionConsumer(
    val viewModel: HotNumberViewModel,
    val handlerCase: Int
) : Consumer<Unit> {

    override fun accept(result: Unit) {
        when (handlerCase) {
            0 -> {
                viewModel.loadHotNumbers()
            }
            else -> {
                // The URL is the first entry in otherList keyed dream_library_url, or null when no
                // such entry exists.
                viewModel.openWebEvent.f(
                    BaseWebViewModel(
                        titleId = R.string.dream_library,
                        url = viewModel.sessionManager.otherList().find { other -> other?.key == "dream_library_url" }?.url
                    )
                )
            }
        }
    }
}
