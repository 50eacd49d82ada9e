package filter

import android.text.InputFilter
import android.text.Spanned

/**
 * The input filter CustomEditText.applyInputFilter sets on its field (nothing calls it): it keeps
 * the typed text as it is.
 */
class EditTextInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? = null
}
