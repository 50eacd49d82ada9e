/*
 * Checks the custom app name and icon screen, which lists four choices and marks the stored one. A
 * tap stores the chosen index in SessionManager and switches which launcher component the package
 * manager has enabled. Rows are read only after the RecyclerView is measured and laid out at a
 * fixed size, and this is repeated after the tap so the markers reflect the new choice.
 */
package com.evneren.gdlottos.settings

import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.device.SessionManager
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.AppTestSupport.waitFor
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.account.ui.activity.CustomAppNameAndIconActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Custom app name and icon: one of four is chosen, stored, and only its launcher entry is enabled. */
@RunWith(RobolectricTestRunner::class)
class AppIconTest {
    /**
     * Reads AppTestSupport.server when each test instance is built, before the screen is created.
     */
    init { AppTestSupport.server }

    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun choosingAnIconSwitchesTheLauncherEntry() {
        val screen = Robolectric.buildActivity(CustomAppNameAndIconActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.appIconRecyclerView)
        // Measures 1080 wide exactly and up to 4000 tall, then lays out, so childCount reflects
        // the rows the adapter currently binds.
        fun rows(): List<View> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        // The takeIf answers null until all four rows exist.
        val names = waitFor { rows().takeIf { it.size == 4 } }.map { it.findViewById<TextView>(R.id.appIconNameTextView).text.toString() }
        assertEquals(listOf("GD Lotto", "Mail", "Camera", "Game"), names)
        // Index 0, the first entry, is selected at the start.
        assertEquals(View.VISIBLE, rows()[0].findViewById<View>(R.id.appIconSelectedImageView).visibility)

        // Row 2 is Camera.
        rows()[2].performClick()
        // The stored appIcon value becomes the tapped row index, 2.
        waitFor { GlobalContext.get().get<SessionManager>().appIcon.takeIf { it == 2 } }
        val pm = screen.packageManager
        fun state(name: String) = pm.getComponentEnabledSetting(ComponentName(screen, name))
        // Only the Camera launcher is enabled. The splash, Gmail and Game entries are disabled,
        // leaving one launcher entry.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("com.evneren.gdlottos.CustomCameraLauncherActivity"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("com.evneren.gdlottos.module.authenticate.ui.activity.SplashScreenActivity"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("com.evneren.gdlottos.CustomGmailLauncherActivity"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("com.evneren.gdlottos.CustomGameLauncherActivity"))
        assertEquals(View.VISIBLE, rows()[2].findViewById<View>(R.id.appIconSelectedImageView).visibility)
        // The old marker becomes INVISIBLE rather than GONE, so row sizes do not change.
        assertEquals(View.INVISIBLE, rows()[0].findViewById<View>(R.id.appIconSelectedImageView).visibility)
    }
}
