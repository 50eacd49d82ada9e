/*
 * Handles printer stream signals selected by kind. Kind 0, on subscription, shows loading. Kind 1
 * restores SUCCESS after an error. Kind 2 reports a failed connection. Any other kind reports a
 * failed print.
 */
package app.device

import com.evneren.gdlottos.R
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import app.ui4.ViewState

class ViewStateConsumer(
    @JvmField val owner: BluetoothPrinterManager,
    @JvmField val kind: Int
): Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                t as Disposable
                owner.viewState.onNext(ViewState.DISPLAY_LOADING)
            }
            1 -> {
                t as Throwable
                owner.viewState.onNext(ViewState.SUCCESS)
            }
            // Besides posting the message, this clears connected, both streams, the socket and the
            // device. The next connection attempt therefore starts with no stored device.
            2 -> {
                val error = t as Throwable
                error.message

                owner.message.onNext(R.string.printer_failed)
                owner.connected = false
                owner.outputStream = null
                owner.inputStream = null
                owner.socket = null
                owner.device = null
            }
            else -> {
                val error = t as Throwable
                error.message

                owner.message.onNext(R.string.printing_failed)
            }
        }
    }
}
