package com.evneren.gdlottos.module.bet.model

/** One row of the bet-two ticket: its position and its text (value is the same text). */
data class BetTwoModel(val position: Int?, val number: String?) {
    val value: String? get() = number
}
