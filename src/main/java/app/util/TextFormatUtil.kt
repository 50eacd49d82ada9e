package app.util

import android.text.Html
import android.text.Spanned
import com.evneren.gdlottos.common.model.Num
import java.math.BigDecimal
import java.math.RoundingMode

/**
  * Formatting Helpers
 */

/**
 * Format a nullable numeric string to a decimal string using precision 2 (RoundingMode.DOWN).
 * If the input is null or empty, returns "-".
 */
fun formatAmountString(amount: String?): String {
    return amount
        ?.takeIf { it.isNotEmpty() }
        ?.let { it.toDouble().formatDecimal() }
        ?: "-"
}

/**
 * Parse HTML string into a Spanned using FROM_HTML_MODE_COMPACT.
 */
fun String.toHtmlSpanned(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
}

// Selects first string when boolean is true, otherwise second
fun chooseByFlag(flag: Boolean?, str1: String, str2: String): String =
    if (flag == true) str1 else str2

// Validates that the given code is exactly 6 characters long
fun isSixChars(s: String): Boolean =
    s.length in 6..6

// Returns s when non-null and non-empty; otherwise returns defaultValue
fun String?.orDefault(defaultValue: String): String =
    if (this.isNullOrEmpty()) defaultValue else this

/**
 * Format a Num or Double with a precision of 2 (RoundingMode.DOWN) and
 * prepend an optional currency string.
 */
fun Any.formatDecimal(currencyString: String? = null): String {
    val value = when (this) {
        is Num -> this.toDouble()
        is Double -> this
        else -> throw IllegalArgumentException("Unsupported type for toDecimal: ${this.javaClass}")
    }
    // DOWN truncates toward zero, so 12.349 gives "12.34", -1.239 gives "-1.23", and 5.0 gives
    // "5.00".
    val result = BigDecimal.valueOf(value)
        .setScale(2, RoundingMode.DOWN)
        .toPlainString()
    // A null or empty currency returns the bare number; otherwise a space separates them, as in "$
    // 12.34".
    return if (!currencyString.isNullOrEmpty()) "$currencyString $result" else result
}

/** At least 6 characters, with at least one letter and one digit. */
fun isValidPassword(password: String): Boolean =
    password.length >= 6 && password.any { it.isLetter() } && password.any { it.isDigit() }

/**
 * The helpers above as one object, under every name the callers use: each member forwards to the
 * one implementation above. The middle Int of the (currency, Int, value) forms is a leftover Kotlin
 * default-argument mask and is ignored.
 */
object TextFormatUtil {
    @JvmStatic fun formatAmountString(amount: String?) = app.util.formatAmountString(amount)
    @JvmStatic fun toHtmlSpanned(text: String) = text.toHtmlSpanned()
    @JvmStatic fun chooseByFlag(flag: Boolean?, str1: String, str2: String) = app.util.chooseByFlag(flag, str1, str2)
    @JvmStatic fun isSixChars(s: String) = app.util.isSixChars(s)
    @JvmStatic fun isValidPassword(password: String) = app.util.isValidPassword(password)
    @JvmStatic fun orDefault(s: String?, defaultValue: String) = s.orDefault(defaultValue)
    @JvmStatic fun formatDecimal(value: Any) = value.formatDecimal()
    @JvmStatic fun formatDecimal(currencyString: String?, mask: Int, value: Any) = value.formatDecimal(currencyString)
    @JvmStatic fun formatBalance(currencyString: String?, mask: Int, value: Any) = value.formatDecimal(currencyString)
    @JvmStatic fun formatAmount(currencyString: String?, mask: Int, value: Any) = value.formatDecimal(currencyString)
    @JvmStatic fun decimalFormat(currencyString: String?, mask: Int, value: Any) = value.formatDecimal(currencyString)
}
