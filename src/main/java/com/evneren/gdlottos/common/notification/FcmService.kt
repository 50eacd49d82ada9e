/*
 * Turns incoming Firebase message intents into on-screen notifications and keeps the push token
 * registered. handleIntent copies every intent extra into a new Bundle, wraps it in a
 * RemoteMessage and calls onMessageReceived itself; intents with no extras, or any exception along
 * the way, go to the base class instead. onMessageReceived drops uninstall-tracking pushes and
 * stops unless the session state is 0 and notifications are enabled. It then posts deposit and
 * withdrawal results on the event bus and builds a notification that opens SplashScreenActivity.
 * onNewToken saves each new token and passes it to AppsFlyer.
 */
package com.evneren.gdlottos.common.notification

import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat.Builder
import app.device.ActionEventBus
import app.device.ActionType
import app.device.SessionManager
import app.json.JsonParser
import app.auth.TokenProvider
import androidx.collection.ArrayMap

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import com.appsflyer.AppsFlyerLib
import com.evneren.gdlottos.common.data.FCMMessage
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.module.authenticate.ui.activity.SplashScreenActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.koin.android.ext.android.inject

class FcmService : FirebaseMessagingService() {

    private val resourceHelper: TokenProvider by inject()
    private val preferences: SessionManager by inject()
    private val eventBus: ActionEventBus by inject()

    override fun handleIntent(intent: Intent) {
        try {
            if (intent.extras != null) {
                val builder = Bundle()
                val data = ArrayMap<String, String>()
                val to = "MyFirebaseMessagingService"
                if (TextUtils.isEmpty(to)) {
                    throw IllegalArgumentException("Invalid to: ${to}")
                }
                builder.putString("google.to", to)
                for (key in intent.extras!!.keySet()) {
                    // Each value goes through String.valueOf, so non-string extras become their
                    // text form and a null extra becomes the text "null".
                    data.put(key!!, java.lang.String.valueOf(intent.extras!!.get(key)))
                }
                val params = Bundle()
                for (item in data.entries) {
                    params.putString(item.key, item.value)
                }
                // The "google.to" entry is added after the copied extras, so it overwrites any
                // extra that has the same key.
                params.putAll(builder)
                builder.remove("from")
                val remoteMessage = RemoteMessage(params)
                // The message is handled here directly rather than by the base class's own intent
                // processing.
                onMessageReceived(remoteMessage)
            } else {
                super.handleIntent(intent)
            }
        } catch (e: Exception) {
            // Any exception while copying extras sends the untouched intent to the base class
            // instead.
            super.handleIntent(intent)
        }

    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Pushes carrying this key end here, with no event and no notification.
        if (message.data.containsKey("af-uinstall-tracking")) {
            return
        }

        val status = preferences.sessionState()

        val enableNotification: Boolean = preferences.isNotificationEnabled()

        // Only session state 0 with notifications enabled goes on; any other state returns
        // silently.
        if (status != 0 || !enableNotification) {
            return
        }

        val data = message.data

        val jsonElement = JsonParser.instance().toJson(data)

        // The data map is turned into JSON and then mapped onto FCMMessage; if parsing yields
        // null, a default FCMMessage is used, so the type check below matches nothing.
        val notificationData: FCMMessage =
                JsonParser.instance().fromJson(FCMMessage::class.java, jsonElement) ?: FCMMessage()

        val notificationType = notificationData.type
        if (notificationType == "deposit_approved" || notificationType == "deposit_rejected" || notificationType == "withdrawal_approved" || notificationType == "withdrawal_rejected") {
            // For the four deposit and withdrawal result types, listeners get the parsed message
            // under the "OBJECT" extra before the notification is shown.
            eventBus.post(
                    ActionEvent(
                            ActionType.BO_STATUS_UPDATE,
                            Intent().apply { putExtra("OBJECT", notificationData) }
                    )
            )
        }

        val tokenProvider: TokenProvider = resourceHelper

        val notificationBuilder = Builder(this, "exampleapp")
        val notificationIntent = Intent(this , SplashScreenActivity::class.java)
        // The request code is the current millisecond time cut to an Int, so successive
        // notifications usually get separate PendingIntents.
        val pendingIntent = PendingIntent.getActivity(applicationContext,
                System.currentTimeMillis().toInt(),
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE)

        val bigTextStyle = BigTextStyle()
        val bigText = message.notification?.body
        bigTextStyle.bigText(bigText)
        val title = message.notification?.title
        bigTextStyle.setBigContentTitle(title)

        notificationBuilder.apply {
            setContentIntent(pendingIntent)
            setSmallIcon(2131165464)

            setColor(androidx.core.content.ContextCompat.getColor(tokenProvider.contextHolder.context, 2131034163))

            setContentTitle(message.notification?.title)
            setContentText(message.notification?.body)
            setPriority(2)
            setStyle(bigTextStyle)
            setAutoCancel(true)
        }
        val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is named after the message title, or after app_name when there is none;
            // it is created again on every message with the same id.
            val channel = android.app.NotificationChannel("exampleapp", message.notification?.title ?: getString(com.evneren.gdlottos.R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
            notificationBuilder.setChannelId("exampleapp")
        }
        // The id is always 0, so each new notification replaces the one already shown.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        preferences.store.putString(token, "FCM_TOKEN")

        // AppsFlyer gets the new token so its uninstall-tracking pushes, which onMessageReceived
        // discards, can reach this device.
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }
}
