package com.evneren.gdlottos.module.bet.model

import app.enums.SelectionState

/** The RV/Box/iBox choices of bet one kept from the last added round. */
data class CyraDexModel(val rv: SelectionState?, val box: SelectionState?, val ibox: SelectionState?)
