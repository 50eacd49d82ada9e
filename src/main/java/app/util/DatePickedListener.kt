/*
 * Turns the date chosen in a DatePickerDialog into epoch seconds for local midnight of that day
 * and passes it to the callback's onDateSelected.
 */
package app.util

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Pass the picked date, as epoch seconds, into a callback
 */
class DatePickedListener(private val callback: ScreenRunnable) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, pYear: Int, pMonth: Int, pDay: Int) {
        // DatePicker months run from 0, so pMonth 0 becomes month 01 in the string below.
        val monthOfYear = pMonth + 1
        val year = pYear
        val dayOfMonth = pDay

        val pattern = "yyyy-MM-dd"

        val date = year.toString() + "-" + (if (monthOfYear < 10) "0$monthOfYear" else monthOfYear.toString()) + "-" + (if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString())
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        val calendar = Calendar.getInstance()
        // The string is parsed in the default time zone, so the result is local midnight of the
        // picked day.
        calendar.time = sdf.parse(date) as Date

        callback.onDateSelected(calendar.timeInMillis / 1000)
    }
}
