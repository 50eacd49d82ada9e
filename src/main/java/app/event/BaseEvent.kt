/*
 * Base for events, each carrying a string type fixed at construction.
 */
package app.event

abstract class BaseEvent(
    val type: String
)
