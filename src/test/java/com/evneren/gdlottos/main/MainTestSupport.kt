package com.evneren.gdlottos.main

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.device.SessionManager
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import com.evneren.gdlottos.server.response.JsonLogin
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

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

    fun openMain(openType: String? = null): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        openType?.let { intent.putExtra("OPEN_TYPE", it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }
}
