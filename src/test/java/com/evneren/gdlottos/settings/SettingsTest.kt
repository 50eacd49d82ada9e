/*
 * Reaches SettingActivity the way a user does: launch, sign in, then tap the main screen's right
 * panel. The tests then tap rows and check which activities start, the session flags, what the
 * server recorded, toasts and dialogs. The fake server's app version pair and APK link are changed
 * mid-test to steer the version check into the up-to-date, optional-update, forced-update and
 * failed-download cases. The tests that change them set them back to 2.7.0 at the end, and
 * aFailedDownloadIsTold does so in a finally block.
 */
package com.evneren.gdlottos.settings

import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import app.article.ui.AppVersionDialog
import app.device.SessionManager
import app.ui4.CommonDialogFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.AppTestSupport.waitFor
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.gdlottos.module.main.ui.activity.SettingActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings screen: its rows, the version label, the push switch, the version check, sign-out. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Kept as a field so the tests can both steer the fake server and read back what it recorded,
     * such as the stored FCM token.
     */
    private val server = AppTestSupport.server

    @After
    fun tearDown() = AppTestSupport.reset()

    private fun session(): SessionManager = GlobalContext.get().get()

    private fun SettingActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        // Idling the main looper lets work posted by the click, such as fragment transactions and
        // activity starts, run before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun rowsOpenTheirScreensAndTheSwitchSendsTheToken() {
        val settings = fromLauncher()
        // The label is blank until it is filled in, and ifEmpty turns that blank into null so the
        // wait keeps polling. The expected text has the form v<name> (<code>).
        assertEquals("v2.7.0 (47)", waitFor { settings.findViewById<TextView>(R.id.versionTextView).text.toString().ifEmpty { null } })
        val switch = settings.findViewById<SwitchMaterial>(R.id.pushNotificationSwitch)
        // A freshly signed-in session starts with push notifications switched on.
        assertTrue(switch.isChecked)

        val expected = mapOf(
            R.id.termConditionLinearLayout to "com.evneren.gdlottos.base.BaseWebViewActivity",
            R.id.changeLanguageLinearLayout to "com.evneren.gdlottos.module.main.ui.activity.ChangeLanguageActivity",
            R.id.changeDisplayLayout to "com.evneren.gdlottos.module.main.ui.activity.ChangeDisplayFontSizeActivity",
            R.id.contactUsLinearLayout to "com.evneren.gdlottos.module.main.ui.activity.ContactUsActivity",
            R.id.changePasswordLinearLayout to "com.evneren.gdlottos.module.account.ui.activity.ChangePasswordActivity",
            R.id.changeAppIconLayout to "com.evneren.gdlottos.module.account.ui.activity.CustomAppNameAndIconActivity",
            R.id.howToBuyLinearLayout to "com.evneren.gdlottos.module.bet.ui.activity.HowToBetActivity",
            R.id.howToEarnLinearLayout to "com.evneren.gdlottos.module.bet.ui.activity.HowToEarnActivity",
        )
        // nextStartedActivity removes the intent it returns. Each row's check therefore sees only
        // the activity that this tap started.
        for ((row, screen) in expected) {
            settings.tap(row)
            val next = waitFor { shadowOf(settings).nextStartedActivity }
            assertEquals(screen, next.component?.className)
            // For the terms row, the test also checks that the URL extra points at the server's
            // static terms page.
            if (row == R.id.termConditionLinearLayout) assertTrue(next.getStringExtra("URL")!!.endsWith("/static/terms.html"))
        }

        // Tapping the whole row, not the switch itself, turns push off. The switch unchecks, the
        // session flag follows, and the app sends the FCM token to the server under user demo,
        // then shows a confirmation toast.
        settings.tap(R.id.notificationLinearLayout)
        assertFalse(switch.isChecked)
        assertEquals(false, session().isReceivePushNotification)
        assertEquals("stub-fcm-token", waitFor { server.fcmTokenOf("demo") })
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "The notification token has been saved." } }
    }

    @Test
    fun theVersionRowShowsTheUpdateDialogOnlyForANewerVersion() {
        val settings = fromLauncher()
        settings.tap(R.id.versionUpdateLinearLayout)
        // With the server and the build both at 2.7.0, the check ends in a toast and no dialog.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Your app is up to date." } }

        // A newer version with one more part than this build's is an update too.
        server.setAppVersion("2.7.0.1", "2.7.0")
        // Waits 600 ms between taps on the version row, past the 500 ms single-click window noted
        // for submit buttons elsewhere in these tests.
        Thread.sleep(600)
        settings.tap(R.id.versionUpdateLinearLayout)
        // dismissNow removes the dialog at once, so the next wait cannot find a leftover
        // AppVersionDialog.
        waitFor { settings.supportFragmentManager.fragments.filterIsInstance<AppVersionDialog>().firstOrNull() }.dismissNow()

        // With the second value still at 2.7.0 the update is optional and the dialog shows a Later
        // button. Raising the second value to 2.8.0, further down, makes the update forced.
        server.setAppVersion("2.8.0", "2.7.0")
        Thread.sleep(600)
        settings.tap(R.id.versionUpdateLinearLayout)
        val dialog = waitFor { settings.supportFragmentManager.fragments.filterIsInstance<AppVersionDialog>().firstOrNull()?.view }
        assertEquals("2.8.0", waitFor { dialog.findViewById<TextView>(R.id.versionText).text.toString().ifEmpty { null } })
        assertTrue(dialog.findViewById<View>(R.id.laterButton).isShown)
        settings.supportFragmentManager.fragments.filterIsInstance<AppVersionDialog>().single().dismissNow()

        // A forced update can't be put off.
        server.setAppVersion("2.8.0", "2.8.0")
        Thread.sleep(600)
        settings.tap(R.id.versionUpdateLinearLayout)
        val forced = waitFor { settings.supportFragmentManager.fragments.filterIsInstance<AppVersionDialog>().firstOrNull() }
        assertFalse(waitFor { forced.view }.findViewById<View>(R.id.laterButton).isShown)
        // A dialog that is not cancelable also ignores back presses and taps outside it.
        assertFalse(forced.isCancelable)
        // Puts the pair back to 2.7.0 so whatever runs afterwards starts out up to date.
        server.setAppVersion("2.7.0", "2.7.0")
    }

    /** Starts the app, signs in as demo and opens Settings from the main screen's drawer button, as the user does. */
    private fun fromLauncher(): SettingActivity {
        val main = AppTestSupport.launch("0123456789", "secret1")
        main.findViewById<View>(R.id.rightPanel).performClick()
        // next is inferred from the return type, so it yields the SettingActivity that the main
        // screen started.
        return AppTestSupport.next(main)
    }

    @Test
    fun theToolbarTitleIsLightOnTheDarkBar() {
        val toolbar = fromLauncher().findViewById<Toolbar>(R.id.toolbar)
        // Finds the title as the toolbar's TextView child whose text equals the title. single
        // fails if none match or several do.
        assertEquals(Color.WHITE, toolbar.children.filterIsInstance<TextView>().single { it.text == toolbar.title }.currentTextColor)
    }

    @Test
    fun updateDownloadsTheServedApkWithItsProgressAndHandsItToTheInstaller() {
        val settings = fromLauncher()
        server.setAppVersion("2.8.0", "2.7.0")
        settings.tap(R.id.versionUpdateLinearLayout)
        val dialog = waitFor { settings.supportFragmentManager.fragments.filterIsInstance<AppVersionDialog>().firstOrNull()?.view }
        dialog.findViewById<View>(R.id.updateButton).performClick()
        // After Update is tapped and the download completes, the installer's intent is the next
        // activity the screen starts.
        val install = waitFor { shadowOf(settings).nextStartedActivity }
        assertEquals("application/vnd.android.package-archive", install.type)
        // The served APK's body is the text gdlotto-2.7.0.apk. Reading the saved file under
        // external files, at gdlottos/<last path segment of the intent's URI>, proves the download
        // landed there whole.
        assertEquals("gdlotto-2.7.0.apk", File(settings.getExternalFilesDir(null), "gdlottos/${install.data!!.lastPathSegment}").readText())
        // Once the file is complete, the progress bar stands at 100 and the status reads
        // Installing….
        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.downloadProgress).progress)
        assertEquals("Installing…", dialog.findViewById<TextView>(R.id.statusText).text.toString())
        server.setAppVersion("2.7.0", "2.7.0")
    }

    @Test
    fun aFailedDownloadIsTold() {
        val settings = fromLauncher()
        server.setAppVersion("2.8.0", "2.7.0")
        // The link points at a file the server does not serve. The failure toast ends with that
        // path, so the test matches only on its ending.
        server.setApkLink("{base}/static/gone.bin")
        try {
            settings.tap(R.id.versionUpdateLinearLayout)
            val dialog = waitFor { settings.supportFragmentManager.fragments.filterIsInstance<AppVersionDialog>().firstOrNull()?.view }
            dialog.findViewById<View>(R.id.updateButton).performClick()
            waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.endsWith("/static/gone.bin") } }
        } finally {
            server.setApkLink("{base}/static/gdlotto-2.7.0.apk")
            server.setAppVersion("2.7.0", "2.7.0")
        }
    }

    @Test
    fun signingOutEndsTheSessionAndRestartsAtTheSplash() {
        val settings = fromLauncher()
        // The token is captured before sign-out so the server can be asked afterwards whether it
        // is still signed in.
        val token = session().userCover!!.accessToken!!
        settings.tap(R.id.logoutLinearLayout)
        val dialog = waitFor { settings.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().firstOrNull()?.view }
        // Sign-out goes through a confirmation dialog, and the test confirms with its positive
        // button.
        dialog.findViewById<View>(R.id.positive_button).performClick()
        val next = waitFor { shadowOf(settings).nextStartedActivity }
        assertEquals(CustomSplashScreenActivity::class.java.name, next.component?.className)
        // The server no longer accepts the old token, the session has dropped the user, and the
        // settings screen is finishing.
        assertFalse(server.isSignedIn(token))
        assertEquals(null, session().userCover)
        assertTrue(settings.isFinishing)
    }
}
