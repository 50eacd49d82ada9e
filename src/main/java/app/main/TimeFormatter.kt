/*
 * An RxJava Function that ignores its Long input and returns the current device time as HH:mm:ss,
 * for example 14:05:09.
 */
package app.main

import io.reactivex.rxjava3.functions.Function
import java.util.Calendar
import app.util.DateFormatUtil

object TimeFormatter : Function<Long, String> {
    override fun apply(baseTime: Long): String {
        val timeString = DateFormatUtil.formatDate(
            Calendar.getInstance().time,
            "HH:mm:ss"
        )
        return timeString
    }
}
