package app.enums

/** State of a bet-one toggle (RV, Box, iBox): usable, unusable, or chosen. */
enum class SelectionState { ENABLE, DISABLE, SELECTED }
