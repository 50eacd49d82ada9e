package com.evneren.gdlottos

import android.app.Activity
import android.os.Looper
import android.view.View
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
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

    /** Starts the screen that [from] opened, as the system does. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> next(from: Activity): A {
        val intent = waitFor { shadowOf(from).nextStartedActivity }
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().get()
    }

    /** Starts the app from its launcher, with this build's version served: the splash screen. */
    fun splash(): SplashScreenActivity {
        server.setAppVersion("2.7.0", "2.7.0", "47")
        return Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
    }

    /** Starts the app from its launcher: the splash moves on to the main screen. */
    fun launch(): MainActivity = shown(next(splash()))

    /** Waits, as the user does, until the main screen shows its first page (after its CMS data). */
    private fun shown(main: MainActivity): MainActivity {
        waitFor { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.view }
        return main
    }

    /** [launch], then signs in on the Login tab as the user does; answers the main screen that reopens. */
    fun launch(mobile: String, password: String): MainActivity {
        val main = launch()
        main.findViewById<View>(R.id.loginLayout).performClick()
        val tab = waitFor { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.view?.takeIf { it.findViewById<View>(R.id.saveButton) != null } }
        AuthTestSupport.type(tab.findViewById(R.id.firstSpinner), R.id.customPhoneNumberEditText, mobile)
        AuthTestSupport.type(tab.findViewById(R.id.secondSpinner), R.id.customEditTextView, password)
        tab.findViewById<View>(R.id.saveButton).performClick()
        return shown(next(main))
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
