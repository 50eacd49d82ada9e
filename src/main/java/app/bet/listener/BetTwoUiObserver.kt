/*
 * Consumer that applies emitted values to the bet form. The kind, fixed at construction, decides
 * both the value type it expects and the view it changes, and a value of the wrong type fails its
 * cast. The kinds select every provider, show or hide the two keyboard, set the title, reset the
 * pool filters to "all", fill one row's input, or load the provider list.
 */
package app.bet.listener

import android.widget.EditText
import app.ui.binding.BetTwoFormBinding
import app.util.UiUtil
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.bet.model.BetTwoModel
import com.evneren.gdlottos.server.response.LotteryPool
import io.reactivex.rxjava3.functions.Consumer
import java.util.ArrayList

class BetTwoUiObserver(private val binding: BetTwoFormBinding, private val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        when (kind) {
            0 -> { t as Unit; binding.providerKeyboard.setAllSelected(true) }
            1 -> { t as Boolean; binding.twoKeyboard.setVisibility(UiUtil.visibilityOf(t)) }
            2 -> { t as String; binding.titleText.text = t }
            3 -> { t as Unit; binding.providerKeyboard.poolAdapter.let { adapter -> adapter.isAllEnabled.onNext(true); adapter.isSecondFilterEnabled.onNext(false); adapter.isFirstFilterEnabled.onNext(false); adapter.notifyDataSetChanged() } }
            4 -> { t as BetTwoModel
                // A null position, or an index past the last row, gives null, and the safe calls
                // below then skip the update.
                val row = t.position?.let { binding.detailRow.getChildAt(it) }
                val editText = row?.findViewById<EditText>(R.id.inputTextView)
                val value = t.value
                editText?.setText(value)
                if (!value.isNullOrEmpty()) editText?.setSelection(value.length) }
            else -> { t as ArrayList<*>; binding.providerKeyboard.setupKeyboardProvider(t as ArrayList<LotteryPool>) }
        }
    }
}
