package com.evneren.gdlottos.auth

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.device.SessionManager
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.UserCover
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A plain activity that hosts one of the main screen's tab pages on its own. */
class TabHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}

/** What the sign-in tests share: the app's start, a tab page hosted alone, typing into the app's fields. */
object AuthTestSupport {
    /** Starts the app as the user does, until the splash, with the master data stored, opens the main screen. */
    fun startApp() {
        val splash = AppTestSupport.splash()
        AppTestSupport.waitFor { shadowOf(splash).nextStartedActivity }
    }

    /** Starts the app and logs in on the login tab as the user does; answers the user the app keeps. */
    fun signIn(mobile: String = "0123456789", password: String = "secret1"): UserCover {
        startApp()
        logIn(mobile, password)
        return GlobalContext.get().get<SessionManager>().getUserCover()!!
    }

    fun <F : Fragment> host(fragment: F): Pair<TabHostActivity, F> {
        val activity = Robolectric.buildActivity(TabHostActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        AppTestSupport.waitFor { fragment.view }
        return activity to fragment
    }

    /** Fills the login tab and taps login; returns the host and the tab. */
    fun submitLogin(mobile: String, password: String): Pair<TabHostActivity, app.register.RegisterFragment> {
        val (activity, fragment) = host(app.register.RegisterFragment())
        val root = fragment.requireView()
        type(root.findViewById(R.id.firstSpinner), R.id.customPhoneNumberEditText, mobile)
        type(root.findViewById(R.id.secondSpinner), R.id.customEditTextView, password)
        root.findViewById<View>(R.id.saveButton).performClick()
        return activity to fragment
    }

    /** Logs in on the login tab and waits until the main screen is opened. */
    fun logIn(mobile: String, password: String) {
        val (host, _) = submitLogin(mobile, password)
        AppTestSupport.waitFor { shadowOf(host).nextStartedActivity }
    }

    /** Taps a country field's picker and picks the row at [position] on the spinner picker. */
    fun pickCountry(host: android.app.Activity, field: View, position: Int) {
        field.findViewById<View>(R.id.customCountryPickerLayout).performClick()
        val intent = AppTestSupport.waitFor { shadowOf(host).nextStartedActivity }
        val picker = Robolectric.buildActivity(com.evneren.gdlottos.common.activity.SpinnerPickerActivity::class.java, intent).setup().get()
        val list = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvForm)
        AppTestSupport.waitFor { list.layout(0, 0, 1000, 2000); list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        AppTestSupport.waitFor { picker.isFinishing.takeIf { it } }
    }

    /** Types into the EditText inside one of the app's custom fields. */
    fun type(field: View, editTextId: Int, text: String) {
        field.findViewById<EditText>(editTextId).setText(text)
    }
}
