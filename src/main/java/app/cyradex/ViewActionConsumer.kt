/*
 * Maps view actions to PlaceBetViewModel calls by viewId: profile fetches with either loading
 * state, the bet button state and the bet type. The default instance toggles balanceHidden, where
 * false becomes true and true or no value becomes false.
 */
package app.cyradex

import io.reactivex.rxjava3.functions.Consumer

class ViewActionConsumer(
    private val viewModel: PlaceBetViewModel,
    private val viewId: Int,
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (viewId) {
            0 -> viewModel.fetchProfile(true)
            1 -> viewModel.betButtonEnabled.onNext(t as Boolean)
            2 -> viewModel.betType.onNext("D")
            3 -> viewModel.fetchProfile(false)
            else -> viewModel.balanceHidden.onNext(viewModel.balanceHidden.value == false)
        }
    }
}
