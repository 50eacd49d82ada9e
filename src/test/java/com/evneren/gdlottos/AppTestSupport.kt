package com.evneren.gdlottos

import android.os.Looper
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

/**
 * What the app's tests share: the stand-in server on a free port, which the Remote Config
 * stand-in points the app at, and a wait that runs the main looper until a condition holds.
 */
object AppTestSupport {
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("stub.server.port", it.port().toString()) }
    }

    fun <T : Any> waitFor(timeoutMs: Long = 20_000, probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out; last toast: ${ShadowToast.getTextOfLatestToast()}" }
            Thread.sleep(20)
        }
    }

    /** Runs the main looper for [ms], so that the answers the screens wait for arrive. */
    fun settle(ms: Long = 500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Lets the answers that a test's screens still wait for arrive, then stops Koin and ends the
     * background work left running, so none of it reaches the next test's session.
     */
    fun reset() {
        settle()
        stopKoin()
        Schedulers.shutdown()
        Schedulers.start()
    }
}
