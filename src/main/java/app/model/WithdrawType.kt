package app.model

/**
 * Where a wallet screen was opened from, as the OPEN_TYPE extra names it: the profile (withdraw),
 * or the history tab to show first.
 */
enum class WithdrawType {
    PROFILE,
    WITHDRAW_ORDER,
    HISTORY_ORDER,
    USER_TRANSFER_ORDER,
}
