package com.evneren.gdlottos.module.bet.model

/** How many rows the bet-two ticket has and which one is selected (-1 for none). */
data class BetTwoSelectedIndexModel(val size: Int?, val selectedIndex: Int?)
