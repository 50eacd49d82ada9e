package app.bet.listener

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.BetFormBinding

class PrefixTextWatcher(private val binding: BetFormBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val editText = binding.amountInput
        // setText re-enters afterTextChanged; this check ends the loop once the text starts with
        // "D".
        if (!editText.text.startsWith("D")) {
            // An empty field becomes just "D"; otherwise "D" is prepended, so typing "5" into an
            // empty field gives "D5".
            if (editText.length() < 1) {
                editText.setText("D")
            } else {
                editText.setText("D${editText.text}")
            }
            editText.setSelection(editText.length())
        }
    }
}
