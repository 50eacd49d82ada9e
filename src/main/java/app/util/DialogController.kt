package app.util

/**
 * Receives the button clicks of a common dialog (see showCommonDialog).
 */
interface DialogController {
    fun onPositiveClick()

    fun onNegativeClick()

    // The same clicks under the names CommonDialogFragment calls.
    fun onDialogPositiveClicked() = onPositiveClick()
    fun onDialogNegativeClicked() = onNegativeClick()
}

/** The name the settings delegate uses for DialogController. */
typealias DialogActionListener = DialogController
