/*
 * The app's Firebase Cloud Messaging service. A new FCM token is reported to PushManager under the
 * Google channel, as the start-up token fetch does. A message that reaches the app (any message
 * while it is in the foreground, data messages always) is posted on the push_activity channel; its
 * tap opens the launcher with the message's deeplink (the data's "deeplink", else the notification's
 * link) as the "deeplink" extra, which BlAppOpenActivity reads, as the notifications FCM itself shows
 * for a background app carry their data as extras.
 */
package com.teltavik.reader.main.application.kotlin

import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.ui.common.ImageLoader
import com.google.firebase.messaging.RemoteMessage
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.admediation.impl.sdk.event.MessageSupplier
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.di.manager.PushManager
import com.teltavik.reader.main.mvvm.appopen.activity.BlAppOpenActivity

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        AppProvider.getPushManager().setRegid(PushManager.CHANNEL_GOOGLE, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val notification = message.notification
        val link = notification?.link?.toString()
        val deeplink = message.data["deeplink"]
        if (ImageLoader.debug) {
            link?.let { Log.d("ooo", MessageSupplier(it, 12).invoke() as String) }
            deeplink?.let { Log.d("ooo", MessageSupplier(it, 13).invoke() as String) }
        }
        val id = (message.messageId ?: "").hashCode()
        val intent = Intent(this, BlAppOpenActivity::class.java)
            .putExtra("deeplink", deeplink ?: link)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val contentIntent = PendingIntent.getActivity(
            this, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = NotificationCompat.Builder(this, PushManager.CHANNEL_ID_PUSH_ACTIVITY)
            .setSmallIcon(R.drawable.ic_launcher_notification)
            .setContentTitle(notification?.title ?: message.data["title"])
            .setContentText(notification?.body ?: message.data["body"])
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
        NotificationManagerCompat.from(this).notify(id, builder.build())
    }

    companion object {
        const val stableFlag = 0
    }
}
