/*
 * Drives FcmService directly through handleIntent, using an intent shaped like an incoming push,
 * then inspects Robolectric's shadow NotificationManager and the ActionEventBus that Koin
 * provides. The signed-in test expects one notification that opens the splash screen, plus a
 * BO_STATUS_UPDATE event carrying the parsed message. A second test delivers once while signed out
 * and once after the settings row turns notifications off, and expects no notification at all. The
 * last test checks that onNewToken writes the token into SessionManager.
 */
package com.evneren.gdlottos.settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.device.ActionEventBus
import app.device.ActionType
import app.device.SessionManager
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.common.data.FCMMessage
import com.evneren.gdlottos.common.notification.FcmService
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.module.authenticate.ui.activity.SplashScreenActivity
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

/** Push messages: shown as a notification that opens the app, status updates posted, new tokens stored. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    init { AppTestSupport.server }

    @After
    fun tearDown() = AppTestSupport.reset()

    /**
     * Resolved from Koin's global context on each call, so it is the same SessionManager the app
     * under test uses.
     */
    private fun session(): SessionManager = GlobalContext.get().get()

    /**
     * The gcm.notification.title and body extras are where a push's display text arrives in the
     * intent. The type extra is what the posted event carries back.
     */
    private fun message() = Intent()
        .putExtra("type", "deposit_approved")
        .putExtra("gcm.notification.title", "Deposit approved")
        .putExtra("gcm.notification.body", "Your deposit of 50.00 is in your wallet.")

    @Test
    fun aStatusMessageIsShownAndPosted() {
        AuthTestSupport.signIn()
        val events = ArrayList<ActionEvent>()
        // Subscribes before the message is handled, so the event posted during handleIntent is
        // collected in the list.
        GlobalContext.get().get<ActionEventBus>().events.subscribe { events.add(it) }
        val service = Robolectric.buildService(FcmService::class.java).create().get()

        service.handleIntent(message())

        val manager = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // single() fails if no notification was posted, or if more than one was.
        val shown = manager.allNotifications.single()
        assertEquals("Deposit approved", shadowOf(shown).contentTitle.toString())
        assertEquals("Your deposit of 50.00 is in your wallet.", shadowOf(shown).contentText.toString())
        // The tap target is read from the PendingIntent's saved intent: tapping the notification
        // opens SplashScreenActivity.
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
        val posted = events.single { it.action == ActionType.BO_STATUS_UPDATE }
        // The event's intent holds the message as an FCMMessage Parcelable under OBJECT, and its
        // type is taken from the intent's type extra.
        assertEquals("deposit_approved", posted.intent!!.getParcelableExtra<FCMMessage>("OBJECT")!!.type)
    }

    @Test
    fun nothingIsShownSignedOutOrWithNotificationsOff() {
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        // This first delivery happens while no one is signed in.
        service.handleIntent(message())
        // Signed in, with notifications turned off on the settings screen.
        val main = AppTestSupport.launch("0123456789", "secret1")
        main.findViewById<View>(R.id.rightPanel).performClick()
        // Tapping the notification row on the settings screen switches push off for the session
        // before the second delivery.
        AppTestSupport.next<SettingActivity>(main).findViewById<View>(R.id.notificationLinearLayout).performClick()
        service.handleIntent(message())
        val manager = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // An empty list means neither delivery posted anything.
        assertTrue(manager.allNotifications.isEmpty())
    }

    @Test
    fun aNewTokenIsStored() {
        Robolectric.buildService(FcmService::class.java).create().get().onNewToken("new-token")
        assertEquals("new-token", session().fcmToken)
    }
}
