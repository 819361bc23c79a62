package com.app.audio.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import com.app.audio.MainActivity
import com.app.audio.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {
    // The token reaches the server with the profile (editProfile's deviceToken) at the next
    // start or profile save, so a new one is only logged here.
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("TAG", "Refreshed token: $token")
    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("TAG", "From: " + remoteMessage.from)
        // If neither payload has a title or body, these stay empty and a notification is still
        // posted.
        var title = ""
        var body = ""
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("TAG", "Message data payload: " + remoteMessage.data)
            title = remoteMessage.data["title"] ?: ""
            body = remoteMessage.data["body"] ?: ""
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d("TAG", "Message Notification Body: " + it.body)
            // When both payloads exist, notification values replace data values, and a null title
            // or body becomes an empty string.
            title = it.title ?: ""
            body = it.body ?: ""
        }


        // Also if you intend on generating your own notifications as a result of a received FCM
        // message, here is where that should be initiated. See sendNotification method below.
        sendNotification(title, body)
    }

    private fun sendNotification(title: String, messageBody: String) {

        val channelId = getString(R.string.default_notification_channel_id)

        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP reuses an existing MainActivity and clears the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets the intent fire only once. A mutability flag is mandatory on Android
        // 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        // Create Channel
        val channel = NotificationChannel(
            channelId,
            "Channel Name",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // Creating a channel again with an existing id does not change its importance, so calling
        // this for every message is allowed.
        notificationManager.createNotificationChannel(channel)
        // Fixed id 0 means each new message replaces the previous notification instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }
}
