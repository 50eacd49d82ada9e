/*
 * Updates the transfer layout's mobile input from two streams. Kind 0 shows the field only while
 * the given text is empty, and any other kind sets its country code and flag from a Currency.
 */
package app.deposit

import app.ui.binding.LayoutTransferBinding
import app.util.setVisibleIf
import com.evneren.gdlottos.server.response.Currency
import io.reactivex.rxjava3.functions.Consumer
class TransferEventHandler(
    val binding: LayoutTransferBinding,
    val kind: Int,
) : Consumer<Any> {
    /**
     * value is nullable here, but each branch casts it to a non-null type, so a null value fails
     * the cast.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") run {
                val column = value as String
                // For example, an empty string shows mobileInput and "abc" hides it.
                setVisibleIf(binding.mobileInput, column.isEmpty(), false)
            }
            else -> @Suppress("UNCHECKED_CAST") run {
                val currency = value as Currency
                binding.mobileInput.setCountryCode(currency.mobileCode, currency.flag)
            }
        }
    }
}
