package app.model

/** What a spinner picker lists, sent back with the chosen position in SpinnerOutputModel. */
enum class SpinnerType { COUNTRY_CODE, BANK, BET_ONE_DATE }
