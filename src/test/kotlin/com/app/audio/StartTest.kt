package com.app.audio

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.app.audio.datastore.UserPreferencesRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun route() = compose.activity.navController?.currentDestination?.route

    @Test
    fun signedOutUserGoesFromSplashToLogin() {
        compose.waitForIdle()
        assertEquals("splash", route())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        compose.waitForIdle()
        assertEquals("login", route())
    }
}
