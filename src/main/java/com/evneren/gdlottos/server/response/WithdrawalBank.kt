package com.evneren.gdlottos.server.response

/** The withdrawal master data's banks are the user's own banks, in the same shape as UserBank. */
typealias WithdrawalBank = UserBank
