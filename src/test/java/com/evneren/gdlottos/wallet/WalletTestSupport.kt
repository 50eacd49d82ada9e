package com.evneren.gdlottos.wallet

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.server.response.JsonWithdrawalMasterData
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL

/** What the wallet tests share: calls that set up the stand-in server, and a host for tab pages. */
object WalletTestSupport {
    /** Posts [json] to the stand-in server, as [token]'s user when given, and returns the answer's text. */
    fun post(path: String, json: String, token: String? = null): String {
        val url = URL("http://127.0.0.1:${AppTestSupport.server.port()}/api/$path")
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.reader().readText()
    }

    /** Removes every bank [token]'s user has, so a test starts from none whatever ran before. */
    fun removeBanks(token: String?) {
        val connection = URL("http://127.0.0.1:${AppTestSupport.server.port()}/api/withdrawal").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        val data = Gson().fromJson(connection.inputStream.reader().readText(), JsonWithdrawalMasterData::class.java).data
        data?.banks.orEmpty().forEach { post("remove-bank", """{"id":"${it.id}"}""", token) }
    }
}

/** Hosts one page the way MainActivity hosts its tabs. */
class PageHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = Class.forName(intent.getStringExtra("PAGE")!!).getDeclaredConstructor().newInstance() as Fragment
        supportFragmentManager.beginTransaction().add(android.R.id.content, page, "page").commitNow()
    }
}
