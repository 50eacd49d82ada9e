package com.evneren.gdlottos.server.response

import kd.b_2

import java.io.Serializable

/**
 * Both URLs are nullable, so callers must check either before use.
 */
data class SpribeUrl(
    @b_2("spribe") val spribe: String?,
    @b_2("spribe_demo") val spribeDemo: String?,
): Serializable
