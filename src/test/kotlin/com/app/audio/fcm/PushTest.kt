package com.app.audio.fcm

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.app.audio.MainActivity
import com.app.audio.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Push messages (no push server here: the test hands the service a message) and the start's app-update check. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun pushMessageShowsANotificationThatOpensTheApp() {
        val app = compose.activity.application
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "New on Audio").addData("body", "Paper Kites is streaming").build()
        )
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.channelId)
        assertEquals("New on Audio", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Paper Kites is streaming", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun startChecksForAnAppUpdateAndFindsNone() {
        // checkAppUpdates ran in onCreate against Play's app-update client; no Play Store here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val started = shadowOf(compose.activity)
        // the only thing started at start is the notification permission request: no update flow
        val actions = generateSequence { started.nextStartedActivity }.map { it.action }.toList()
        assertEquals(listOf("android.content.pm.action.REQUEST_PERMISSIONS"), actions)
    }
}
