/*
 * Opens BaseWebViewActivity directly with URL and TITLE extras and checks four things: its
 * toolbar, the address it loads, its JavaScript bridge and its answer to a certificate error. The
 * first test fakes a connected Wi-Fi network through the shadow ConnectivityManager before the
 * activity is built. It then subscribes to the ActionEventBus taken from Koin to see what the
 * bridge posts. The second test hands the WebView client an untrusted-certificate error along with
 * a handler that records its answer, then presses the dialog's positive button.
 */
package com.evneren.gdlottos.main

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import app.device.ActionEventBus
import app.device.ActionType
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.BaseWebViewActivity
import com.evneren.gdlottos.manager.ActionEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun theWebPageShowsItsTitleAndUrlAndBackToAppPostsDepositFinish() {
        // The page loads only while online (here: on Wi-Fi).
        val connectivity = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(ConnectivityManager::class.java)
        // Builds a NetworkInfo that is CONNECTED over TYPE_WIFI. It is set before the activity is
        // built, since the loaded URL is asserted straight after setup.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), BaseWebViewActivity::class.java)
            .putExtra("URL", "pay.example/deposit").putExtra("TITLE", "Deposit")
        val page = Robolectric.buildActivity(BaseWebViewActivity::class.java, intent).setup().get()
        assertEquals("Deposit", page.findViewById<Toolbar>(R.id.toolbar).title.toString())
        val web = page.findViewById<WebView>(R.id.webView)
        // An address without a scheme is opened over https.
        assertEquals("https://pay.example/deposit", shadowOf(web).lastLoadedUrl)

        // Collects every action posted on the bus while the subscription lives.
        val events = ArrayList<ActionEvent>()
        GlobalContext.get().get<ActionEventBus>().events.subscribe { events.add(it) }
        // The bridge object is fetched by the name it was registered under. backToApp is then
        // called by reflection, with setAccessible letting the call through even if the method is
        // not public.
        val bridge = shadowOf(web).getJavascriptInterface("jsInterface")
        bridge.javaClass.getDeclaredMethod("backToApp").apply { isAccessible = true }.invoke(bridge)
        // Exactly one event must be posted, DEPOSIT_FINISH, and the call must also finish the
        // activity.
        assertEquals(listOf(ActionType.DEPOSIT_FINISH), events.map { it.action })
        assertTrue(page.isFinishing)
    }

    @Test
    fun aPageWithAnUntrustedCertificateIsNotOpenedEvenOnOk() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BaseWebViewActivity::class.java).putExtra("URL", "pay.example")
        val web = Robolectric.buildActivity(BaseWebViewActivity::class.java, intent).setup().get().findViewById<WebView>(R.id.webView)
        val answers = ArrayList<String>()
        // The handler records which answer it gets, so the test can see that proceed was never
        // called.
        val handler = object : SslErrorHandler() {
            override fun proceed() { answers.add("proceed") }
            override fun cancel() { answers.add("cancel") }
        }
        // An SSL_UNTRUSTED error with a certificate from an unknown issuer.
        val error = SslError(SslError.SSL_UNTRUSTED, SslCertificate("pay.example", "Unknown CA", "", ""))
        shadowOf(web).webViewClient.onReceivedSslError(web, handler, error)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Only cancel is recorded: pressing the positive button still does not let the page
        // proceed.
        assertEquals(listOf("cancel"), answers)
    }
}
