/*
 * Routes each value from an RxJava stream to one deposit-screen reaction, picked by the integer
 * kind fixed when the handler is built, so one class serves many streams. The value arrives as Any
 * and is cast to the type that kind expects, so a stream wired to the wrong kind fails with a
 * ClassCastException when it delivers. Several branches update views on the activity's binding,
 * and the rest show toasts, open activities or a dialog. Kinds 0 and 2 share sectionRow2: a new
 * gateway list hides it, and choosing a gateway decides its visibility again.
 */
package app.deposit

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.binding.MainScreenBinding
import app.util.UiUtil.setVisibleIf
import app.util.TextFormatUtil.toHtmlSpanned
import app.util.ValidationHelper.toValidateLabel
import app.util.k
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.BaseWebViewActivity
import com.evneren.gdlottos.base.BaseWebViewModel
import com.evneren.gdlottos.module.wallet.ui.activity.DepositActivity
import com.evneren.gdlottos.server.response.PaymentGateway
import com.evneren.gdlottos.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer
import wallet.history.InfoDialogFragment

class DepositEventHandler(
    val activity: DepositActivity,
    val kind: Int,
) : Consumer<Any> {
    /**
     * kind never changes after construction, so every value sent to one instance takes the same
     * branch.
     */
    override fun accept(value: Any) {
        val binding: MainScreenBinding = activity.binding
        when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") run {
                val list = value as ArrayList<PaymentGateway>
                val adapter = activity.gatewayAdapterSubject.k()
                adapter?.replaceItems(list)
                // Selection is reset to -1 along with the new list, so no row looks chosen until
                // kind 1 sets a position; if the adapter is null, both calls are skipped.
                adapter?.selectedPosition = -1
                // Both rows show only for a non-empty list, and an empty list hides them.
                setVisibleIf(binding.sideRow, list.size > 0, false)
                setVisibleIf(binding.itemRow, list.size > 0, false)
                // sectionRow2 is hidden on every new list; kind 2 decides again once a gateway is
                // chosen.
                binding.sectionRow2.visibility = View.GONE
            }
            1 -> {
                val position = value as Int
                activity.gatewayAdapterSubject.k()
                    ?.selectedPosition = position
            }
            2 -> {
                val model = value as PaymentGateway
                // The caption is filled from the chosen gateway's limits; for example, minAmount
                // 100 and maxAmount 5000 reach the deposit_caption format as the strings "100" and
                // "5000".
                binding.captionText.text = activity.getString(
                    R.string.deposit_caption,
                    model.minAmount.toString(),
                    model.maxAmount.toString(),
                )
                // The condition is null when extraInfo is null, true for non-empty text and false
                // for an empty string.
                setVisibleIf(
                    binding.sectionRow2,
                    model.extraInfo?.length?.let { it > 0 },
                    false,
                )
                // The footnote shows extraInfo rendered from HTML, or is set to null when the
                // gateway has none.
                binding.footnoteText.text = model.extraInfo?.let { toHtmlSpanned(it) }
            }
            3 -> @Suppress("UNCHECKED_CAST") run {
                (value as String).let { sub -> activity.showToast(sub) }
            }
            4 -> {
                // The string is shown as a toast, then this screen closes and the history screen
                // opens in its place.
                val submitUrl = value as String
                activity.showToast(submitUrl)
                activity.finish()
                activity.startActivity(Intent(activity, com.evneren.gdlottos.module.wallet.ui.activity.HistoryActivity::class.java))
            }
            5 -> {
                val openModel = value as BaseWebViewModel
                // URL and TITLE extras carry the page to load and its heading into the web view
                // screen.
                val intent = Intent(activity, BaseWebViewActivity::class.java).apply {
                    putExtra("URL", openModel.url)
                    putExtra("TITLE", openModel.title)
                }
                activity.startActivity(intent)
            }
            6 -> {
                // The incoming value is ignored; only the event itself matters here.
                InfoDialogFragment().show(activity.supportFragmentManager, InfoDialogFragment::class.java.simpleName)
            }
            7 -> {
                val href = value as String
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(href)))
            }
            8 -> @Suppress("UNCHECKED_CAST") run {
                val searchText = value as String
                // The remove icon gets the condition "receipt is non-empty".
                setVisibleIf(binding.rightBadge, searchText.isNotEmpty(), false)
            }
            9 -> {
                val validateModel = value as ValidateModel
                // The validation result is turned into a label and set as the error on
                // searchInput.
                binding.searchInput.setCustomEditTextError(toValidateLabel(activity, validateModel))
            }
            10 -> @Suppress("UNCHECKED_CAST") run {
                val visible = value as Boolean
                setVisibleIf(binding.middleRow, visible, false)
            }
            else -> @Suppress("UNCHECKED_CAST") run {
                val loading = value as Boolean
                // Loading swaps the content and the footer: true hides contentScroll and shows
                // footerRow, and false does the reverse.
                setVisibleIf(binding.contentScroll, !loading, false)
                setVisibleIf(binding.footerRow, loading, false)
            }
        }
    }
}
