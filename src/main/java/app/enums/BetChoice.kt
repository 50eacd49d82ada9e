package app.enums

/** Which bet-one field has the keypad's focus: none, the number, or one of the amounts. */
enum class BetChoice { NONE, NUMBER_SET, BIG, SMALL, A1, A2, A3, A4, A5, A6, ABC }
