/*
 * Checks the display and font size screen. The plus and minus buttons move two sliders in steps,
 * and the preview text and image follow them. Save stores both scales in SessionManager and
 * restarts the app at the custom splash with a cleared task. A new SettingActivity then runs with
 * the saved font scale and density applied to its configuration.
 */
package com.evneren.gdlottos.settings

import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import app.device.SessionManager
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.AppTestSupport.waitFor
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.gdlottos.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.gdlottos.module.main.ui.activity.SettingActivity
import com.google.android.material.slider.Slider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Display and font size: steps within the bounds, the preview follows, save stores and restarts. */
@RunWith(RobolectricTestRunner::class)
class FontSizeTest {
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
     * Clicks the view, pauses 550 ms of real time, then calls waitFor before the next step reads
     * the sliders.
     */
    private fun ChangeDisplayFontSizeActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        Thread.sleep(550)
        waitFor { true }
    }

    @Test
    fun stepsPreviewSaveAndRestart() {
        val screen = Robolectric.buildActivity(ChangeDisplayFontSizeActivity::class.java).setup().get()
        val font = screen.findViewById<Slider>(R.id.fontSlider)
        val display = screen.findViewById<Slider>(R.id.displaySlider)
        val text = screen.findViewById<TextView>(R.id.fontTextView)
        // The preview size at scale 1, used as the base for the ratio checked after a step.
        val baseSize = text.textSize
        assertEquals(1f, font.value)

        screen.tap(R.id.increaseFontImageView)
        // One step is 0.05, so 1 becomes 1.05 and the preview textSize is multiplied by the same
        // factor.
        assertEquals(1.05f, font.value, 0.001f)
        assertEquals(baseSize * 1.05f, text.textSize, 0.01f)
        screen.tap(R.id.increaseFontImageView)
        screen.tap(R.id.increaseFontImageView)
        // Two more taps would reach 1.15 without a bound, but the value reads 1.1, so the font
        // scale stops there.
        assertEquals(1.1f, font.value, 0.001f)
        screen.tap(R.id.decreaseDisplayImageView)
        screen.tap(R.id.decreaseDisplayImageView)
        screen.tap(R.id.decreaseDisplayImageView)
        assertEquals(0.9f, display.value, 0.001f)
        val image = screen.findViewById<View>(R.id.displayImageView).layoutParams
        // The preview image is 48 dp scaled by the display value. At density 1.0, 48 × 1.0 × 0.9 =
        // 43.2, which truncates to 43.
        assertEquals((48 * screen.resources.displayMetrics.density * 0.9f).toInt(), image.width)

        screen.tap(R.id.saveButton)
        val next = waitFor { shadowOf(screen).nextStartedActivity }
        assertEquals(CustomSplashScreenActivity::class.java.name, next.component?.className)
        // CLEAR_TASK with NEW_TASK starts the splash in a fresh task, so the app restarts with the
        // new scales.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
        assertEquals(1.1f, session().getFontScaleType(), 0.001f)
        assertEquals(0.9f, session().getDpi(), 0.001f)

        // A fresh activity picks up the stored scales. densityDpi is the stable device density
        // times 0.9, truncated.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(1.1f, settings.resources.configuration.fontScale, 0.001f)
        assertEquals((DisplayMetrics.DENSITY_DEVICE_STABLE * 0.9f).toInt(), settings.resources.configuration.densityDpi)
    }
}
