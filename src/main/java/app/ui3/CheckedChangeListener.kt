/*
 * Routes a checked-state change by type code: code 0 saves it as a boolean preference through
 * WebDialogFragment's session manager, and other codes do nothing.
 */
package app.ui3

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

class CheckedChangeListener(
	val target: Any,
	val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(btn: CompoundButton, isChecked: Boolean) {
		when (type) {
			0 -> (target as WebDialogFragment).sessionManager.preferences.setBoolean(isChecked, "SHOWN_DAILY_CHECK_IN")
			else -> Unit
		}
	}
}
