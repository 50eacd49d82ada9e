/*
 * Drives the splash screen against the stub server's version answer and its master-data call, and
 * checks what the splash does next. Each test builds the splash itself and waits with
 * AppTestSupport.waitFor, which idles the main looper until a probe returns non-null.
 * serveOwnVersion runs before every test, so the server answers the build's own version unless a
 * test overrides it. tearDown turns master-data dropping off and resets Koin and the schedulers,
 * so one test's settings and session never reach the next.
 */
package com.evneren.gdlottos

import android.view.View
import android.widget.TextView
import app.device.SessionManager
import app.ui4.CommonDialogFragment
import com.evneren.gdlottos.module.authenticate.ui.activity.SplashScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val server = AppTestSupport.server

    @Before
    fun serveOwnVersion() = server.setAppVersion("2.7.0", "2.7.0", "47")

    @After
    fun tearDown() {
        // Undone here as well as inside the test, so the dropped call is switched off even when
        // that test fails before switching it off itself.
        server.dropCalls("master-data", false)
        AppTestSupport.reset()
    }

    @Test
    fun theServedOwnVersionMovesOnToTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // nextStartedActivity stays null until the splash starts a screen, so waitFor keeps idling
        // the looper until the version check and the master-data load finish.
        val next = AppTestSupport.waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals("com.evneren.gdlottos.module.main.ui.activity.MainActivity", next.component?.className)
        assertEquals("v2.7.0 (47)", splash.findViewById<TextView>(R.id.updateText).text.toString())
        // The login and join tabs' countries, kept before the main screen opens.
        assertEquals(listOf("60", "65"), GlobalContext.get().get<SessionManager>().getMasterData()?.currencyList?.map { it?.mobileCode })
    }

    @Test
    fun anotherServedVersionShowsTheUpdateDialog() {
        // A served version that differs from the build's own stops the splash from moving on.
        server.setAppVersion("2.8.0", "2.8.0", "48")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val dialog = AppTestSupport.waitFor {
            splash.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().firstOrNull()?.view
        }
        val message = dialog.findViewById<TextView>(R.id.sub_title).text.toString()
        assertTrue(message, message.contains("out of date"))
        // Checked only after the dialog is shown, so the splash has had its chance to start a
        // screen and did not.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aDroppedMasterDataLoadShowsTheRetryWhichLoadsItAgain() {
        // With the master-data call dropped, the splash cannot move on and shows its retry button
        // instead.
        server.dropCalls("master-data", true)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val retry = AppTestSupport.waitFor { splash.findViewById<View>(R.id.retryButton).takeIf { it.isShown } }
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        // Switched back on before the tap, so the retry's second load succeeds.
        server.dropCalls("master-data", false)
        retry.performClick()
        val next = AppTestSupport.waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals("com.evneren.gdlottos.module.main.ui.activity.MainActivity", next.component?.className)
    }
}
