package app.main2

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import app.callback.ResponseHandler
import app.device.BluetoothPrinterManager
import app.network.api.PackageApi
import app.ui.binding.DetailCardBinding
import app.ui.binding.EditTextBinding
import app.ui.binding.SwipeListPanelBinding
import app.ui.binding.WithdrawBinding
import app.ui.callbacks.MultiCallback
import app.ui4.ViewState
import app.util.ConfigHolder
import app.util.TextFormatUtil
import app.util.UiUtil
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.base.SpinnerProviderModel
import com.evneren.gdlottos.common.activity.SpinnerPickerActivity
import com.evneren.gdlottos.common.activity.SpinnerProviderPickerActivity
import com.evneren.gdlottos.module.account.ui.activity.ChangePasswordActivity
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import com.evneren.gdlottos.module.wallet.ui.activity.WithdrawActivity
import com.evneren.gdlottos.server.response.HistoryMasterDataCover
import com.evneren.gdlottos.server.response.WithdrawalMasterDataCover
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.N_2
import wallet.history.HistoryFragment
import java.io.IOException
import java.util.concurrent.ScheduledFuture

/**
 * One class implements several callback interfaces. `kind` selects the branch and fixes what
 * `target` must be, so a mismatched pair fails with ClassCastException when the callback runs.
 */
class CallbackHandler(val target: Any, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any?>, TabLayoutMediator.TabConfigurationStrategy, X3.b_2.a_2<Any?>, OnCompleteListener<Any?>, SuccessContinuation<Any?, Any?>, Q.v_2, io.reactivex.rxjava3.core.ObservableOnSubscribe<Any?> {
    override fun a(emitter: j7.b_2.a_2<Any?>) {
        val manager = target as BluetoothPrinterManager
        try {
            // Holds the current unfinished line across reads, so a line split over two chunks is
            // joined before it is emitted.
            var buffer = ByteArray(1024)
            var length = 0
            // reads the stream until disposed and emits each line ending in '\n'
            while (!emitter.c()) {
                // available() is checked before read() so the disposal check in the loop condition
                // is reached between reads.
                val available = manager.inputStream!!.available()
                if (available > 0) {
                    val bytes = ByteArray(available)
                    val count = manager.inputStream!!.read(bytes)
                    for (index in 0 until count) {
                        val value = bytes[index]
                        // Byte 10 ends a line and is never emitted itself. Any '\r' before it
                        // stays in the line. For example, bytes "OK\nAB" emit "OK" and keep "AB"
                        // (length 2) for the next read.
                        if (value.toInt() == 10) {
                            val line = ByteArray(length)
                            System.arraycopy(buffer, 0, line, 0, length)
                            emitter.d(String(line, Charsets.UTF_8))
                            length = 0
                        } else {
                            if (length == buffer.size) buffer = buffer.copyOf(buffer.size * 2)
                            buffer[length] = value
                            length++
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // A stream failure ends the emitter with the error, which also ends the loop.
            emitter.b(e)
        }
    }

    /**
     * Kinds not listed here, including 2, 6, 7 and 11 to 16, fall to the else branch, which
     * expects a ChangePasswordActivity.
     */
    override fun accept(obj: Any?) {
        when (kind) {
            0 -> {
                val viewModel = target as ContactUsViewModel2
                // obj is a position in the current contact list. If no list has been emitted yet,
                // message receives null.
                val cPosition = obj as Int
                val currentList = viewModel.contactUs.k()
                viewModel.message.f(currentList?.get(cPosition)?.value)
            }

            1 -> {
                val viewModel = target as PromotionViewModel
                // LOADING is set before the request is made so the view shows progress until one
                // of the two handlers runs.
                viewModel.viewState.f(ViewState.LOADING)
                viewModel.observe(ConfigHolder.create(PackageApi::class.java, 60L).getPromotion(), ResponseHandler(viewModel, 22), app.callback.CallbackHandler(viewModel, 21))
            }

            3 -> {
                val binding = target as DetailCardBinding
                val text = obj as String
                UiUtil.setVisibleIf(binding.textLayout, text.isNotEmpty(), false)
                binding.textC.text = TextFormatUtil.toHtmlSpanned(text)
            }

            4 -> {
                val binding = target as WithdrawBinding
                val cover = obj as WithdrawalMasterDataCover
                // The hint is replaced only when the cover has a placeholder. Otherwise the
                // previous hint stays.
                cover.withdrawalPlaceholder?.let { hint ->
                    binding.withdrawalEditText.setHint(hint)
                }
                // A null or empty bank list shows only the empty layout. When there are banks,
                // only the first one is displayed.
                val isShowRelatedBank = cover.banks.isNullOrEmpty().not()
                UiUtil.setVisibleIf(binding.bankLayout, isShowRelatedBank, false)
                UiUtil.setVisibleIf(binding.bankInfoLayout, isShowRelatedBank, false)
                UiUtil.setVisibleIf(binding.emptyBankLayout, !isShowRelatedBank, false)
                cover.banks?.firstOrNull()?.let { firstBank ->
                    binding.apply {
                        bankNameTextView.setTextValue(firstBank.bankName)
                        bankHolderNameTextView.setTextValue(firstBank.bankHolderName)
                        bankAccNoTextView.setTextValue(firstBank.bankAccNo)
                    }
                }
            }

            5 -> {
                val activity = target as WithdrawActivity
                val cover = obj as WithdrawalMasterDataCover
                val fragment = HistoryFragment()
                val bundle = Bundle().apply {
                    // Whoever reads these arguments has to use the same "OBJECT" key.
                    putParcelable("OBJECT", cover)
                }
                fragment.arguments = bundle
                UiUtil.showFragment(fragment, activity.supportFragmentManager)
            }

            8 -> {
                val fragment = target as HistoryFragment
                val intent = Intent(fragment.requireContext(), SpinnerPickerActivity::class.java).apply {
                    putExtra("OBJECT", obj as SpinnerModel)
                }
                fragment.startActivity(intent)
            }

            9 -> {
                (target as EditTextBinding).editText.setEditTextText(obj as String)
            }

            10 -> {
                (target as SwipeListPanelBinding).inputLayout.editText.setEditTextText(obj as String)
            }

            17 -> {
                val activity = target as SpinnerPickerActivity
                activity.finish()
            }

            18 -> {
                val activity = target as SpinnerProviderPickerActivity
                activity.finish()
            }

            19 -> {
                val viewModel = target as InboxViewModel
                val spinnerModel = obj as SpinnerModel
                viewModel.selectedModel.f(spinnerModel)
                viewModel.selectedLabel.f(spinnerModel.label.toString())
                // With a null id, selectedId keeps its previous value while the other fields are
                // updated.
                spinnerModel.id?.toInt()?.let {
                    viewModel.selectedId.f(it)
                }
                viewModel.selectedValue.f(spinnerModel.value)
            }

            20 -> {
                val viewModel = target as NotificationViewModel
                val spinnerModel = obj as SpinnerProviderModel
                viewModel.selectedModel.f(spinnerModel)
                viewModel.selectedLabel.f(spinnerModel.label.toString())
                spinnerModel.id?.toInt()?.let {
                    viewModel.selectedId.f(it)
                }
                viewModel.selectedValue.f(spinnerModel.value)
            }

            else -> {
                val activity = target as ChangePasswordActivity
                val intent = Intent(activity.packageContext, MainActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    override fun g(): Any? {
        return when (kind) {
            6 -> {
                (target as W3.c_2).g()
            }

            else -> {
                val source = target as V3.k_2
                // This branch always returns null after the loop.
                for (context in source.b.y()) {
                    source.c.b(context, 1)
                }
                null
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            12 -> {
                (target as N_2.a_2).b.trySetResult(null)
            }

            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        return when (kind) {
            14 -> {
                val remoteConfig = target as n6.e_2
                val firstTask = remoteConfig.c.b()
                val secondTask = remoteConfig.d.b()
                // whenAllComplete waits for both tasks whether they succeed or fail. The
                // continuation runs on remoteConfig.b.
                Tasks.whenAllComplete(firstTask, secondTask).continueWithTask(remoteConfig.b, MultiCallback(remoteConfig, firstTask, secondTask)) as Task<Any?>
            }

            else -> Tasks.forResult<Any?>(target as com.google.firebase.remoteconfig.internal.c_2.a_2)
        }
    }

    override fun d(view: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val binding = target as androidx.viewbinding.ViewBinding
        val barInsets = insets.a.f(7)
        val imeInsets = insets.a.f(8)
        // the view's own padding is kept under the root id tag so insets are not added twice
        var padding = view.getTag(binding.root.id) as? Rect
        if (padding == null) {
            padding = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
            view.setTag(binding.root.id, padding)
        }
        // The bottom uses the larger of the two insets, not their sum. For example, a saved bottom
        // of 16 with a bar of 48 and an IME of 300 gives 316.
        view.setPadding(
            padding.left + barInsets.a,
            padding.top + barInsets.b,
            padding.right + barInsets.c,
            Math.max(barInsets.d, imeInsets.d) + padding.bottom
        )
        return insets
    }

    @Suppress("UNCHECKED_CAST")
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // position must be within covers. A null entry leaves the tab without text.
        val covers = target as ArrayList<HistoryMasterDataCover?>
        val text = covers[position]?.name
        // also sets the content description when none is set and refreshes the tab view
        tab.text = text
    }
}
