package com.evneren.gdlottos

import android.os.Looper
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * What the app's tests share: the stand-in server on a free port, which the Remote Config
 * stand-in points the app at, and a wait that runs the main looper until a condition holds.
 */
object AppTestSupport {
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("stub.server.port", it.port().toString()) }
    }

    fun <T : Any> waitFor(timeoutMs: Long = 10_000, probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun reset() = stopKoin()
}
