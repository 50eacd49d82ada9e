/*
 * Overrides a to run o0_2.H on the engine unless d.r0.g is true, then gives each of two channel
 * names its own MainActivityCallHandler, told apart by the index 0 or 1.
 */
package com.evneren.gdlottos

import channelhandlers.MainActivityCallHandler

import com.google.crypto.tink.shaded.protobuf.o0_2

import m5.k

import n5.c_2

import x5.q_2

class MainActivity : k() {
    companion object {
        const val defaultFlag = 0
    }

    val appearanceChannel = "com.evneren.gdlottos/appearance"
    val versionUpdateChannel = "com.evneren.gdlottos/versionUpdate"

    override fun a(flutterEngine: c_2) {
        // Register plugins unless the engine was supplied by the host
        if (this.d == null || !this.d!!.r0.g) {
            o0_2.H(flutterEngine)
        }

        // Both calls reuse the engine's c.B, cast to w4.c_2, and differ only in channel name and
        // index.
        q_2(flutterEngine.c.B as w4.c_2, appearanceChannel).b(MainActivityCallHandler(this, 0))
        q_2(flutterEngine.c.B as w4.c_2, versionUpdateChannel).b(MainActivityCallHandler(this, 1))
    }
}
