/*
 * Rx consumer that ignores the emitted value and reloads version data on its StartupViewModel,
 * whatever its kind.
 */
package app.auth.viewmodel

import io.reactivex.rxjava3.functions.Consumer

class RetryConsumer(val viewModel: StartupViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        val input = viewModel
        when (kind) {
            0 -> input.loadVersion()
            else -> input.loadVersion()
        }
    }
}
