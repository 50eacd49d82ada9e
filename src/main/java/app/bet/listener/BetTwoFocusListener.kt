/*
 * When the given EditText gains focus, both keyboards in the form get a fresh input connection
 * from it, so their keys type into that field.
 */
package app.bet.listener

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.ui.binding.BetTwoFormBinding

class BetTwoFocusListener(private val binding: BetTwoFormBinding, private val editText: EditText) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.twoKeyboard.setInputConnection(editText.onCreateInputConnection(EditorInfo()))
            binding.providerKeyboard.setInputConnection(editText.onCreateInputConnection(EditorInfo()))
        }
    }
}
