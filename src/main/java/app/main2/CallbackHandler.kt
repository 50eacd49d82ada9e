/*
 * Gathers several unrelated UI and I/O callbacks in one class, using target as the object each
 * callback works on. Through the Rx Consumer interface, kind picks a branch that casts target and
 * the emitted value to fixed types. The tab, window-insets and ObservableOnSubscribe methods
 * ignore kind and cast target to a list of history covers, a view binding or a printer manager.
 * Because every cast is unchecked, a handler built with the wrong target for its kind or interface
 * fails with ClassCastException at its first call.
 */
package app.main2

import android.content.Intent
import android.graphics.Rect
import android.view.View
import app.device.BluetoothPrinterManager
import java.io.IOException
import com.evneren.gdlottos.common.activity.SpinnerPickerActivity
import com.evneren.gdlottos.common.activity.SpinnerProviderPickerActivity
import com.evneren.gdlottos.module.account.ui.activity.ChangePasswordActivity
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import app.util.f
import app.util.k

/**
 * target and kind are fixed at construction; only accept reads kind, so one instance serves at
 * most one accept branch.
 */
class CallbackHandler(val target: Any, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any>, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, androidx.core.view.OnApplyWindowInsetsListener, io.reactivex.rxjava3.core.ObservableOnSubscribe<Any> {

    /**
     * Any kind not matched below, such as 2 or 20, falls into the last branch, which casts target
     * to ChangePasswordActivity.
     */
    override fun accept(obj: Any) {
        when (kind) {
            0 -> {
                val viewModel = target as ContactUsViewModel2
                // obj is a position in the current contact list. If no list has been emitted yet,
                // liveChatLink receives nothing.
                val cPosition = obj as Int
                val currentList = viewModel.contactUs.k()
                // The return in the elvis leaves accept early when the list or the item's value is
                // null; a position past the list's end throws from ArrayList.get.
                viewModel.liveChatLink.f(currentList?.get(cPosition)?.value ?: return)
            }

            1 -> {
                val viewModel = target as PromotionViewModel
                // viewState is set to LOADING before the promotion request; observe hands the
                // result to ResponseHandler kind 22 and CallbackHandler kind 21.
                viewModel.viewState.f(app.ui4.ViewState.LOADING)
                viewModel.observe(app.network.ConfigHolder.create(app.network.api.PackageApi::class.java, 60L).getPromotion(), app.callback.ResponseHandler(viewModel, 22), app.callback.CallbackHandler(viewModel, 21))
            }
            3 -> {
                val binding = target as app.ui.binding.DetailCardBinding
                val text = obj as String
                // An empty string hides the card, but its HTML form is still written to textC.
                app.util.UiUtil.setVisibleIf(binding.cardB, text.isNotEmpty(), false)
                binding.textC.text = app.util.TextFormatUtil.toHtmlSpanned(text)
            }

            4 -> {
                val binding = target as app.ui.binding.WithdrawBinding
                val cover = obj as com.evneren.gdlottos.server.response.WithdrawalMasterDataCover
                // A null placeholder leaves whatever hint the field already had.
                cover.withdrawalPlaceholder?.let { hint ->
                    binding.amountText.setHint(hint)
                }
                // A null list and an empty list both count as no banks: for banks = [] both bank
                // layouts are hidden and the empty layout is shown.
                val isShowRelatedBank = cover.banks.isNullOrEmpty().not()
                app.util.UiUtil.setVisibleIf(binding.bankLayout, isShowRelatedBank, false)
                app.util.UiUtil.setVisibleIf(binding.bankInfoLayout, isShowRelatedBank, false)
                app.util.UiUtil.setVisibleIf(binding.emptyBankLayout, !isShowRelatedBank, false)
                // Only the first bank is shown, even when the list holds several.
                cover.banks?.firstOrNull()?.let { firstBank ->
                    binding.apply {
                        bankNameTextView.setTextViewValue(firstBank.bankName)
                        bankHolderNameTextView.setTextViewValue(firstBank.bankHolderName)
                        bankAccNoTextView.setTextViewValue(firstBank.bankAccNo)
                    }
                }
            }

            5 -> {
                val activity = target as com.evneren.gdlottos.module.wallet.ui.activity.WithdrawActivity
                val cover = obj as com.evneren.gdlottos.server.response.WithdrawalMasterDataCover
                val fragment = wallet.bank.AddBankFragment()
                val bundle = android.os.Bundle().apply {
                    // The whole cover goes to the fragment as a Parcelable under the key "OBJECT".
                    putParcelable("OBJECT", cover)
                }
                fragment.arguments = bundle
                app.util.UiUtil.showFragment(fragment, activity.supportFragmentManager)
            }

            8 -> {
                val fragment = target as wallet.bank.AddBankFragment
                val intent = android.content.Intent(fragment.requireContext(), com.evneren.gdlottos.common.activity.SpinnerPickerActivity::class.java).apply {
                    // obj must be a SpinnerModel; anything else throws here before the picker
                    // starts.
                    putExtra("OBJECT", obj as com.evneren.gdlottos.base.SpinnerModel)
                }
                // The picker answers with a result, which the sheet passes on.
                @Suppress("DEPRECATION")
                fragment.startActivityForResult(intent, 1005)
            }

            17 -> {
                val activity = target as SpinnerPickerActivity
                activity.finish()
            }

            18 -> {
                val activity = target as SpinnerProviderPickerActivity
                activity.finish()
            }

            else -> {
                val activity = target as ChangePasswordActivity
                // Opens MainActivity from the activity's packageContext without finishing the
                // current activity.
                val intent = Intent(activity.packageContext, MainActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * target is indexed by tab position, so its size must cover every tab, or get throws; a null
     * entry gives the tab null text.
     */
    override fun onConfigureTab(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        val covers = target as ArrayList<com.evneren.gdlottos.server.response.HistoryMasterDataCover?>
        val text = covers[position]?.name
        // also sets the content description when none is set and refreshes the tab view
        tab.text = text
    }

    /**
     * Runs a blocking loop on the subscribing thread until disposed, polling available() instead
     * of blocking on read.
     */
    override fun subscribe(emitter: io.reactivex.rxjava3.core.ObservableEmitter<Any>) {
        val manager = target as BluetoothPrinterManager
        try {
            // Holds the bytes of a partial line across reads; length counts the bytes stored so
            // far.
            var buffer = ByteArray(1024)
            var length = 0
            // reads the stream until disposed and emits each line ending in '\n'
            while (!emitter.isDisposed) {
                // When nothing is available the loop spins straight back to the dispose check
                // without waiting.
                val available = manager.inputStream!!.available()
                if (available > 0) {
                    val bytes = ByteArray(available)
                    val count = manager.inputStream!!.read(bytes)
                    for (index in 0 until count) {
                        val value = bytes[index]
                        // For the bytes "OK\r\n", the line "OK\r" is emitted, since only byte 10
                        // ends a line and '\r' is kept; bytes after the last newline stay buffered
                        // for the next read.
                        if (value.toInt() == 10) {
                            val line = ByteArray(length)
                            System.arraycopy(buffer, 0, line, 0, length)
                            emitter.onNext(String(line, Charsets.UTF_8))
                            length = 0
                        } else {
                            // Capacity doubles when full: the 1025th byte of a line grows the
                            // buffer from 1024 to 2048.
                            if (length == buffer.size) buffer = buffer.copyOf(buffer.size * 2)
                            buffer[length] = value
                            length++
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // Only an IOException ends the stream; disposal exits the loop without onComplete.
            emitter.onError(e)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val binding = target as androidx.viewbinding.ViewBinding
        // The two inset types are chosen by their numeric type masks; bars set the side paddings
        // and both types compete for the bottom.
        val barInsets = insets.getInsets(7)
        val imeInsets = insets.getInsets(8)
        // the view's own padding is kept under the root id tag so insets are not added twice
        var padding = view.getTag(binding.root.id) as? Rect
        if (padding == null) {
            padding = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
            view.setTag(binding.root.id, padding)
        }
        // The bottom takes the larger of the two bottom insets, not their sum: bar 48, IME 800,
        // base padding 16 gives 816.
        view.setPadding(
            padding.left + barInsets.left,
            padding.top + barInsets.top,
            padding.right + barInsets.right,
            Math.max(barInsets.bottom, imeInsets.bottom) + padding.bottom
        )
        // The insets are returned unchanged, so views below still receive them.
        return insets
    }
}
