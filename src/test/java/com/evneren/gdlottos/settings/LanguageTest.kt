/*
 * Checks the language screen. The current language is marked, and a tap stores its code in
 * SessionManager and restarts the app at the custom splash with a cleared task. Activities built
 * after that show their strings in the stored language.
 */
package com.evneren.gdlottos.settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.device.SessionManager
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.AppTestSupport.waitFor
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.gdlottos.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.gdlottos.module.main.ui.activity.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Changing the language: stored, the app restarts at the splash, and the screens speak it. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    /**
     * Reads AppTestSupport.server when each test instance is built, before the screen is created.
     */
    init { AppTestSupport.server }

    @After
    fun tearDown() = AppTestSupport.reset()

    /**
     * Koin's global container answers the SessionManager the app uses.
     */
    private fun session(): SessionManager = GlobalContext.get().get()

    /**
     * Takes the row's first child as its label, so the row layout must place the TextView first.
     */
    private fun rowLabel(activity: SettingActivity, id: Int) =
        (activity.findViewById<ViewGroup>(id).getChildAt(0) as TextView).text.toString()

    @Test
    fun choosingChineseRestartsTheAppInChinese() {
        val screen = Robolectric.buildActivity(ChangeLanguageActivity::class.java).setup().get()
        // English is marked at the start, and Chinese's marker is INVISIBLE rather than GONE.
        waitFor { screen.findViewById<View>(R.id.englishImageView).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.chineseImageView).visibility)

        screen.findViewById<View>(R.id.chineseLinearLayout).performClick()
        val next = waitFor { shadowOf(screen).nextStartedActivity }
        assertEquals(CustomSplashScreenActivity::class.java.name, next.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
        // The language screen finishes itself when it starts the restart.
        assertTrue(screen.isFinishing)
        // Chinese is stored under the code cn.
        assertEquals("cn", session().language)

        // A new SettingActivity shows both the row label and the toolbar title in Chinese.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("更改语言", rowLabel(settings, R.id.changeLanguageLinearLayout))
        assertEquals("设置", settings.getToolbarTitle())
    }

    @Test
    fun malayIsStoredAndShown() {
        val screen = Robolectric.buildActivity(ChangeLanguageActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.malayLinearLayout).performClick()
        waitFor { shadowOf(screen).nextStartedActivity }
        // Malay is stored under the code ms, and its marker shows at once on the same screen.
        assertEquals("ms", session().language)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.malayImageView).visibility)

        // A second language screen reads the stored choice and marks Malay by itself.
        val again = Robolectric.buildActivity(ChangeLanguageActivity::class.java).setup().get()
        waitFor { again.findViewById<View>(R.id.malayImageView).takeIf { it.visibility == View.VISIBLE } }
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("Tukar Bahasa", rowLabel(settings, R.id.changeLanguageLinearLayout))
    }
}
