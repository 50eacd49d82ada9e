package com.evneren.gdlottos.profile

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.evneren.gdlottos.AppTestSupport
import java.net.HttpURLConnection
import java.net.URL

/** What the profile tests share: calls that set up the stand-in server, and a host for the Profile tab page. */
object ProfileTestSupport {
    /** Calls the stand-in server directly (setting up what a test needs); answers the body. */
    fun call(path: String, body: String? = null, token: String? = null): String {
        val connection = URL("http://127.0.0.1:${AppTestSupport.server.port()}/api/$path").openConnection() as HttpURLConnection
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.reader().readText()
    }
}

/** Hosts one page the way MainActivity hosts its tabs. */
class ProfilePageHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = Class.forName(intent.getStringExtra("PAGE")!!).getDeclaredConstructor().newInstance() as Fragment
        intent.extras?.takeIf { it.containsKey("INT") }?.let { page.arguments = Bundle().apply { putInt("INT", it.getInt("INT")) } }
        supportFragmentManager.beginTransaction().add(android.R.id.content, page, "page").commitNow()
    }
}
