package app.util

import com.evneren.gdlottos.common.model.Num
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Format a timestamp in seconds to the provided date/time display format.
 *
 * - If model is Long: treats as seconds since epoch and formats using given display format.
 * - If model is Num: converts to Long seconds then formats.
 * - If model is java.util.Date: treats directly as Date and formats.
 * - Otherwise returns "-".
 */
fun formatDate(model: Any?, displayFormat: String): String {
    // Long and Num are epoch seconds, multiplied by 1000 for Date's milliseconds, so 86400 becomes
    // 86400000. Locale.ENGLISH keeps month and day names English on every device.
    return when (model) {
        null -> "-"
        is Long -> SimpleDateFormat(displayFormat, Locale.ENGLISH).format(Date(model * 1000))
        is Num -> SimpleDateFormat(displayFormat, Locale.ENGLISH).format(Date((model.toLong() * 1000)))
        is Date -> SimpleDateFormat(displayFormat, Locale.ENGLISH).format(Date(model.time))
        else -> "-"
    }
}

/**
 * formatDate as an object, under the names the callers use.
 */
object DateFormatUtil {
    @JvmStatic fun formatDate(model: Any?, displayFormat: String) = app.util.formatDate(model, displayFormat)
    @JvmStatic fun formatTimestamp(model: Any?, displayFormat: String) = app.util.formatDate(model, displayFormat)
}
