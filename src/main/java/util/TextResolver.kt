package util

/**
 * The label text the custom input views show for a label attribute: the attribute's string as
 * given (references are already resolved by the styled attributes).
 */
fun String.resolveText(): String = this
