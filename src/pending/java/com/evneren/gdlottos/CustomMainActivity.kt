/*
 * Overrides a so the engine it receives goes to o0_2.H unless d.r0.g is true, then passes an
 * ActivityCallHandler built from this activity and 4 to b for the appearance channel.
 */
package com.evneren.gdlottos

import callhandlers.ActivityCallHandler

import com.google.crypto.tink.shaded.protobuf.o0_2

import m5.k

import n5.c_2

import x5.q_2

class CustomMainActivity : k() {
    companion object {
        const val defaultFlag = 0
    }

    val appearanceChannel = "com.evneren.gdlottos/appearance"

    override fun a(flutterEngine: c_2) {
        // Register plugins unless the engine was supplied by the host
        if (this.d == null || !this.d!!.r0.g) {
            o0_2.H(flutterEngine)
        }

        // The cast to w4.c_2 throws ClassCastException if c.B holds another type.
        q_2(flutterEngine.c.B as w4.c_2, appearanceChannel).b(ActivityCallHandler(this, 4))
    }
}
