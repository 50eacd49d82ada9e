/*
 * An RxJava Consumer of Unit signals for a HotNumberViewModel. Case 0 regenerates the random
 * number and then reloads hot numbers, case 1 only regenerates it, and any other case passes Unit
 * to refreshEvent.
 */
package app.main

import app.util.f
import io.reactivex.rxjava3.functions.Consumer
class ReloadConsumer(
    val viewModel: HotNumberViewModel,
    val handlerCase: Int
) : Consumer<Unit> {

    override fun accept(result: Unit) {
        when (handlerCase) {
            0 -> {
                viewModel.generateRandomNumber()
                viewModel.loadHotNumbers()
            }
            1 -> {
                viewModel.generateRandomNumber()
            }
            else -> {
                viewModel.refreshEvent.f(Unit)
            }
        }
    }
}
