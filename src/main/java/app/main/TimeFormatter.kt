package app.main

import d7.d_2
import java.util.Calendar
import app.util.DateFormatUtil

object TimeFormatter : d_2<Long, String> {
    /**
     * Returns the current clock time as HH:mm:ss, such as 09:05:30.
     */
    override fun apply(baseTime: Long): String {
        val timeString = DateFormatUtil.formatDate(
            Calendar.getInstance().time,
            "HH:mm:ss"
        )
        return timeString
    }
}
