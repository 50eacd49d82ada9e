package com.evneren.gdlottos.server.response

/** The bet-two keyboard's providers, read under this name by its observer: the same as LotteryPool. */
typealias LotteryBetName = LotteryPool
