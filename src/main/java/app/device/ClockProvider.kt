package app.device

/**
 * An injectable clock for the screens that receive one; no caller reads from it yet.
 */
class ClockProvider
