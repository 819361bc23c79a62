/*
 * Tests episode downloads: a real fetch of the stub server's file through the app's downloader,
 * the saved list in the preferences repository, offline play and deletion, the pruning of stale
 * entries when the activity starts, and concurrent saves. open signs in, shows the home shell,
 * captures its NavHostController in nav and navigates to the given route. downloads() reads the
 * stored list synchronously, and most waits poll it, since the saved status changes only through
 * the app's own polling.
 */
package com.app.audio.dowload

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.app.audio.MainActivity
import com.app.audio.MyApp
import com.app.audio.TestServer
import com.app.audio.TestSession
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.screen.bottomnavigation.HomeScreen
import com.app.audio.screen.player.VideoPlayerActivity
import com.app.audio.theme.CholaOTTTheme
import com.kdownloader.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

/** Downloads: an episode downloaded from its details, listed, played offline, deleted; pruning at start; saves at once. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private lateinit var nav: NavHostController

    /**
     * Each call blocks for the flow's first value, so every poll inside waitUntil reads the store
     * again.
     */
    private fun downloads() = runBlocking { compose.activity.userPreferencesRepository.downloads.first() }

    /**
     * Idles the main looper on each check so the main-thread work behind status changes can run.
     */
    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    private fun open(mobile: String, route: String) {
        // Only reads the server object, so the stub server exists before sign-in sends requests to
        // it.
        TestServer.server
        compose.waitForIdle()
        TestSession.signIn(compose.activity, mobile)
        compose.activity.setContent { CholaOTTTheme { HomeScreen(rememberNavController().also { nav = it }) } }
        compose.waitForIdle()
        compose.runOnUiThread { nav.navigate(route) }
        compose.waitForIdle()
    }

    private fun download(episode: String) {
        val matcher = hasContentDescription("Download $episode")
        // The button is matched by its Download plus episode name label; the poll waits until the
        // list can scroll to it, then the first match is clicked.
        compose.waitUntil(10_000) {
            runCatching { compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(matcher) }.isSuccess
        }
        compose.onAllNodes(matcher).onFirst().performClick()
    }

    @Test
    fun downloadTwoEpisodesPlayOneOfflineDeleteOneThenAll() {
        open("9800000002", "movie_details/108")
        download("Pilot")
        // Stored as running at once; the polling in MainActivity turns it completed when the file is whole.
        compose.waitUntil(10_000) { downloads().any { it.id == 309 } }
        // Either state is accepted, because the polling may already have finished the file by this
        // read.
        assertTrue(downloads().single { it.id == 309 }.downloadStatus in listOf(Status.RUNNING, Status.COMPLETED))
        waitFor(hasText("COMPLETED"))
        download("Table Read")
        // Both episodes must reach COMPLETED before their files are checked.
        compose.waitUntil(10_000) { downloads().count { it.downloadStatus == Status.COMPLETED } == 2 }
        // The files are kept for the deletion checks; files[0] is Pilot, as the play-list check
        // below shows.
        val files = downloads().map { File(it.filePath!!) }
        // Every file must be over 40,000 bytes, so an empty or cut-off file fails here.
        assertTrue(files.all { it.length() > 40_000 })

        compose.runOnUiThread { nav.navigate("downloads") }
        waitFor(hasText("Table Read"))
        compose.onNodeWithText("Pilot").performClick()
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // peekNextStartedActivity leaves the intent in the queue.
            shadowOf(compose.activity).peekNextStartedActivity()?.component?.className == VideoPlayerActivity::class.java.name
        }
        val item = runBlocking { compose.activity.userPreferencesRepository.playList.first() }.single()
        // Played offline: the play list's single item points at the local file path of Pilot.
        assertEquals(files[0].path, item.videoUrl)

        // The first Remove button is Pilot's row; its entry and its file both go.
        compose.onAllNodesWithContentDescription("Remove").onFirst().performClick()
        compose.waitUntil(10_000) { downloads().size == 1 }
        assertFalse(files[0].exists())
        compose.onNodeWithText("Clear all").performClick()
        compose.waitUntil(10_000) { downloads().isEmpty() }
        assertFalse(files[1].exists())
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Table Read")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun downloadsThatNeverCompletedAreDroppedAtTheNextStartAndRunningOnesKept() {
        compose.waitForIdle()
        // A download the app's downloader is still on: a server that accepts and never answers
        val silent = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        val downloader = (compose.activity.application as MyApp).kDownloader
        val going = downloader.enqueue(downloader.newRequestBuilder(
            "http://127.0.0.1:${silent.localPort}/going.wav", compose.activity.cacheDir.path, "going.wav").build())
        compose.waitUntil(5_000) { downloader.status(going) == Status.RUNNING }
        runBlocking {
            // Four entries: a completed one, a running one with downloadId 99, which was never
            // enqueued, a failed one, and a running one the downloader is really running.
            compose.activity.userPreferencesRepository.saveDownload(listOf(
                MovieEpisode(id = 1, name = "Done", downloadStatus = Status.COMPLETED),
                MovieEpisode(id = 2, name = "Half", downloadStatus = Status.RUNNING, downloadId = 99),
                MovieEpisode(id = 3, name = "Failed", downloadStatus = Status.FAILED),
                MovieEpisode(id = 4, name = "Going", downloadStatus = Status.RUNNING, downloadId = going)))
        }
        // Counts live java.util.Timer threads, which are named Timer- plus a number by default.
        fun timers() = Thread.getAllStackTraces().keys.count { it.name.startsWith("Timer-") && it.isAlive }
        val timersBefore = timers()
        // Recreating runs the start-up pruning again on the new activity.
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        // Only Done and Going stay: Half names an id the downloader does not know, and Failed
        // failed.
        assertEquals(listOf("Done", "Going"), downloads().map { it.name })
        // The destroyed activity's polling timer is stopped, so only the new one polls.
        compose.activityRule.scenario.recreate()
        // timersBefore was counted with one activity alive, so after two recreates the same count
        // means each destroyed activity's timer has ended.
        compose.waitUntil(5_000) { timers() == timersBefore }
        silent.close()
    }

    @Test
    fun episodesSavedAtOnceAreAllKept() {
        compose.waitForIdle()
        val prefs = compose.activity.userPreferencesRepository
        // Eight saves run in parallel on IO; if overlapping writes read and replaced the list
        // without coordination, some ids would be lost and the set check would fail.
        runBlocking(Dispatchers.IO) {
            (1..8).map { id -> async { prefs.saveDownload(MovieEpisode(id = id, name = "E$id")) } }.awaitAll()
        }
        assertEquals((1..8).toSet(), downloads().map { it.id }.toSet())
    }
}
