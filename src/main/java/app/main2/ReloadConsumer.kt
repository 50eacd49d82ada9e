/*
 * Handles reload triggers for the package screen: kind 0 sets LOADING and fetches package info
 * again, and any other kind emits Unit on owner.retrySignal.
 */
package app.main2

import app.network.api.PackageApi
import app.callback.ResponseHandler
import app.ui4.ViewState
import app.network.ConfigHolder
import app.util.f
import io.reactivex.rxjava3.functions.Consumer
class ReloadConsumer(
    val owner: PackageViewModel,
    val kind: Int
) : Consumer<Any> {

    override fun accept(o: Any) {
        // The value must be Unit for either kind; any other value throws ClassCastException here.
        o as Unit

        when (kind) {
            0 -> {
                owner.viewState.f(ViewState.LOADING)
                owner.observe(
                    ConfigHolder.create(PackageApi::class.java, 60L).getPackage(),
                    ResponseHandler(owner, 21),
                    ErrorHandler2(owner, 1),
                )
            }

            else -> {
                owner.retrySignal.f(Unit)
            }
        }
    }
}
