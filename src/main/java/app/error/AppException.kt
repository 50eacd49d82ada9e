/*
 * Abstract base exception; a null message stays null, and any other CharSequence is passed on as
 * its string.
 */
package app.error

abstract class AppException(message: kotlin.CharSequence?, type: String) : Exception(message?.toString())
