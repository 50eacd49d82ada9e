/*
 * Opens the register screen in a host, taps its country field and checks that the started activity
 * is the spinner picker. It then builds that picker from the very intent the host fired, so the
 * picker gets the same extras. Picking the picker's second row must finish it, write the row's
 * label into the register screen's code field and change the session's selected currency.
 */
package com.evneren.gdlottos.auth

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.device.SessionManager
import app.register.RegisterFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.common.activity.SpinnerPickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pick the country on the spinner picker; the pick comes back to the login tab on the event bus. */
@RunWith(RobolectricTestRunner::class)
class SpinnerPickerTest {
    @Before
    fun start() = AuthTestSupport.startApp()

    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun theCountryPickedOnThePickerShowsOnTheLoginTab() {
        val (host, fragment) = AuthTestSupport.host(RegisterFragment())
        val root = fragment.requireView()
        root.findViewById<View>(R.id.customCountryPickerLayout).performClick()
        // waitFor retries until the shadow reports a started activity; nextStartedActivity also
        // takes that intent off Robolectric's queue.
        val opened = AppTestSupport.waitFor { shadowOf(host).nextStartedActivity }
        assertEquals(SpinnerPickerActivity::class.java.name, opened.component?.className)

        val picker = Robolectric.buildActivity(SpinnerPickerActivity::class.java, opened).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.rvForm)
        // The list creates view holders only once it is laid out, so on each try it is given a
        // 1000 by 2000 box until row 1 exists.
        AppTestSupport.waitFor { list.layout(0, 0, 1000, 2000); list.findViewHolderForAdapterPosition(1) }
        assertEquals("Select Country", picker.title.toString())
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("65", second.findViewById<TextView>(R.id.spinnerItemLabel).text.toString())
        second.performClick()

        AppTestSupport.waitFor { picker.isFinishing.takeIf { it } }
        val code = root.findViewById<TextView>(R.id.customCountryCodeText)
        // The code field fills asynchronously, so the test waits for "65" before it reads the
        // currency.
        AppTestSupport.waitFor { code.text.toString().takeIf { it == "65" } }
        assertEquals("SGD", get<SessionManager>(SessionManager::class.java).getSelectedCurrency())
        assertTrue(picker.isFinishing)
    }
}
