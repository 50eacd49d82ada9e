/*
 * The kind also fixes what target must be: a BetFormBinding for kind 0 or an EditText array for
 * kind 1. A wrong target fails its cast at the first focus change.
 */
package app.bet.listener

import androidx.core.content.ContextCompat
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.ui.binding.BetFormBinding

// kind 0: links the bet keyboard to the input, 1: hides the soft keyboard once none of the fields has focus
class KeyboardFocusListener(private val target: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val binding = target as BetFormBinding
                if (hasFocus) binding.numberKeyboard.inputConnection = binding.amountInput.onCreateInputConnection(EditorInfo())
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val fields = target as Array<EditText>
                // This check runs on every change, gain or loss; the keyboard is hidden only when
                // no field in the array has focus, and a missing service skips it.
                if (!fields.any { it.hasFocus() }) {
                    ContextCompat.getSystemService(v.context, InputMethodManager::class.java)
                        ?.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
    }
}
