package app.device

/**
 * What an ActionEvent on the ActionEventBus announces.
 *
 * Several consumers dispatch on the ordinal, so the order is part of the contract:
 * 4 = picker result (SpinnerOutputModel in "OBJECT"), 5/6 unlock/lock the history pager,
 * 7/8 reload the profile, 10 closes bet one, 13/14 remove/edit a bet-one round ("INT"),
 * 16/26/31 (BO_REFRESH, DEPOSIT_FINISH, BO_STATUS_UPDATE) reload the wallet, 19-25 the bet-two
 * and provider keyboards ("STRING" input at 19/23, next at 20/24), 26 also reloads the bet
 * screens. WALLET_BALANCE, posted after each balance answer, is none of them.
 */
enum class ActionType {
    DEFAULT,
    WELCOME,
    LOGIN_ACTIVITY,
    DEPOSIT_FRAGMENT,
    SPINNER_SELECTION,
    SET_ORIENTATION,
    SHOW_FRAGMENT_MESSAGE_DIALOG,
    UPDATE_PROFILE,
    ADD_BANK,
    APP_UP_TO_DATE,
    BET_ONE_PLACE_BET,
    BET_TWO_PLACE_BET,
    BET_THREE_PLACE_BET,
    BET_ONE_REMOVE_NUMBER,
    BET_ONE_EDIT_NUMBER,
    SKIP_UPDATE,
    BO_REFRESH,
    BLOG_CATEGORY_ID,
    DISMISS_REFERRAL_BOTTOM_SHEET,
    BET_TWO_KEYBOARD,
    BET_TWO_KEYBOARD_NEXT,
    BET_TWO_KEYBOARD_PASTE,
    BET_TWO_KEYBOARD_COLLAPSE,
    PROVIDER_KEYBOARD,
    PROVIDER_KEYBOARD_NEXT,
    PROVIDER_KEYBOARD_COLLAPSE,
    DEPOSIT_FINISH,
    REFRESH_REFERRAL_LIST,
    UPDATE_HOME,
    WALLET_BALANCE,
    REFRESH,
    BO_STATUS_UPDATE,
}

/** The name the start-up consumer uses for the same actions. */
typealias ActionEventType = ActionType
