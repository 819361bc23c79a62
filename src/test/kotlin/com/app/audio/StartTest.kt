/*
 * Robolectric tests of the app's start. They check where navigation goes after the splash for a
 * signed-out user, which saved downloads survive a launch, and how payment callbacks on
 * MainActivity land in stored preferences. Each test launches MainActivity through
 * ActivityScenario, since the compose rule is empty. The tests then read the current route or the
 * activity's UserPreferencesRepository.
 */
package com.app.audio

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.audio.datastore.PaymentListenerModel
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.model.response.MovieEpisode
import com.kdownloader.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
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
    val compose = createEmptyComposeRule()

    /** Writes the app's preferences file before MyApp's DataStore opens it. */
    private fun stored(block: suspend UserPreferencesRepository.() -> Unit) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // This store gets a scope of its own, cancelled once the writes finish, so it does no more
        // work after the activity opens the file.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("user_preferences") }
        runBlocking { UserPreferencesRepository(store).block() }
        scope.cancel()
    }

    private fun launch(): MainActivity {
        lateinit var activity: MainActivity
        // onActivity runs on the main thread before launch returns, so the lateinit is set by the
        // time it is read.
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        compose.waitForIdle()
        return activity
    }

    private fun MainActivity.route() = navController?.currentDestination?.route

    @Test
    fun signedOutUserGoesFromSplashToLogin() {
        val activity = launch()
        assertEquals("splash", activity.route())
        // This runs the main looper's tasks that fall due within four virtual seconds, without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        compose.waitForIdle()
        assertEquals("login", activity.route())
    }

    @Test
    fun startKeepsOnlyCompletedDownloads() {
        stored {
            saveDownload(listOf(
                MovieEpisode(id = 1, name = "Done", downloadStatus = Status.COMPLETED, downloadId = 1),
                MovieEpisode(id = 2, name = "Stopped", downloadStatus = Status.RUNNING, downloadId = 2),
                MovieEpisode(id = 3, name = "Never started")))
        }
        val activity = launch()
        val kept = runBlocking { activity.userPreferencesRepository.downloads.first() }
        // Only the entry with status COMPLETED is expected to remain; the RUNNING entry and the
        // one with no status are gone.
        assertEquals(listOf(1), kept.map { it.id })
    }

    @Test
    fun paymentResultsAreStoredForThePlanScreen() {
        val activity = launch()
        // This idles the main looper so posted work runs, then reads the stored payment result
        // once.
        val stored = {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { activity.userPreferencesRepository.getPaymentListener().first() }
        }
        activity.onPaymentError(2, "cancelled")
        // An error stores success false with the message and the code. The success below stores
        // its payment id with code 0.
        compose.waitUntil(5_000) { stored() == PaymentListenerModel(false, "cancelled", 2) }
        activity.onPaymentSuccess("pay_1")
        compose.waitUntil(5_000) { stored() == PaymentListenerModel(true, "pay_1", 0) }
    }
}
