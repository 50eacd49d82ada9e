package app.util

/**
 * Receives the date picked in showDatePicker, as epoch seconds of local midnight.
 */
interface ScreenRunnable {
    fun onDateSelected(time: Long)
}

/** The names other callers use for the same listener. */
typealias DateSelectedListener = ScreenRunnable
typealias DatePickListener = ScreenRunnable
