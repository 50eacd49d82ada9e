/*
 * Reacts to a Unit event for a BluetoothPrinterManager, with kind selecting the behaviour. Kind 0
 * sets the view state to SUCCESS and then runs printReceipt away from the main thread. Every other
 * kind only posts the coming-soon string resource to owner.message.
 */
package app.device

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.evneren.gdlottos.R
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui4.ViewState
import app.util.RxViewUtil

class ActionConsumer(
    @JvmField val owner: BluetoothPrinterManager,
    @JvmField val kind: Int
): Consumer<Any> {
    override fun accept(t: Any) {
        // Each branch casts t to Unit, so a stream that emits any other value throws
        // ClassCastException here. SUCCESS is emitted before printing starts, so the view leaves
        // its loading state even if printReceipt later fails.
        when (kind) {
            0 -> {
                t as Unit
                owner.viewState.onNext(ViewState.SUCCESS)
                // Runs the print task on the background scheduler with results on the main thread. Errors
                // go to ViewStateConsumer kind 3, and the subscription is kept in
                // owner.disposeBag.
                Observable.fromCallable(owner::printReceipt)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LogConsumer.STRING_LOGGER,
                        ViewStateConsumer(owner, 3),
                        Functions.EMPTY_ACTION
                    ).also { disposable ->
                        RxViewUtil.addTo(disposable, owner.disposeBag)
                    }
            }
            else -> {
                t as Unit
                owner.message.onNext(R.string.coming_soon)
            }
        }
    }
}
