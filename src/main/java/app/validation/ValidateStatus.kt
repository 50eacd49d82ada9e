package app.validation

/**
 * The state of one validated form field (see ValidateModel); NONE until it is first checked.
 */
enum class ValidateStatus {
    NONE,
    IDLE,
    SUCCESS,
    ERROR,
}
