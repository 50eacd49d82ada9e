package com.evneren.gdlottos.main

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.device.SessionManager
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import com.evneren.gdlottos.server.response.JsonLogin
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the main-screen tests share: a signed-in session on the stand-in server, and the main screen as the app opens it. */
object MainTestSupport {
    /** Signs in on the stand-in server and keeps the user and currency as the sign-in screen does. */
    fun signIn(login: String = "demo", password: String = "secret1") {
        val connection = URL("http://127.0.0.1:${AppTestSupport.server.port()}/api/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"email":"$login","password":"$password"}""".toByteArray()) }
        val user = Gson().fromJson(connection.inputStream.reader().readText(), JsonLogin::class.java).data
        val session = GlobalContext.get().get<SessionManager>()
        session.saveUserCover(user)
        session.saveCurrency(user?.currency ?: "")
    }

    /** Opens the screen [from] starts next of [type], as the system does. */
    fun <A : Activity> next(from: Activity, type: Class<A>): A = Robolectric.buildActivity(type, AppTestSupport.waitFor {
        shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == type.name }
    }).setup().get()

    /** Starts the app from the launcher (the splash, then the main screen) and logs in as demo on its login tab. */
    fun launch(): MainActivity {
        AppTestSupport.server.setAppVersion("2.7.0", "2.7.0", "47")
        val main = next(Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get(), MainActivity::class.java)
        AppTestSupport.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) }
        main.findViewById<View>(R.id.loginLayout).performClick()
        val login = AppTestSupport.waitFor { main.findViewById<View>(R.id.firstSpinner) }.rootView
        AuthTestSupport.type(login.findViewById(R.id.firstSpinner), R.id.customPhoneNumberEditText, "0123456789")
        AuthTestSupport.type(login.findViewById(R.id.secondSpinner), R.id.customEditTextView, "secret1")
        login.findViewById<View>(R.id.saveButton).performClick()
        return next(main, MainActivity::class.java)
    }

    fun openMain(openType: String? = null): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        openType?.let { intent.putExtra("OPEN_TYPE", it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }
}
