package app.util

/** The name some callers use for ContextCompat (colours and drawables by resource id). */
typealias ColorCompat = androidx.core.content.ContextCompat
