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
            // Empty or one character becomes just "D", so typing "5" into an empty field gives
            // "D".
            if (editText.length() < 2) {
                editText.setText("D")
            } else {
                editText.setText("D${editText.text}")
            }
            editText.setSelection(editText.length())
        }
    }
}
