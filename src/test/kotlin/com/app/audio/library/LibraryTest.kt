/*
 * Drives the Library tab and the Profile tab's Most played screen in a Robolectric-hosted
 * MainActivity, seeding state through the stub server's HTTP API as the signed-in user or by
 * writing straight into the user preferences repository. Each test signs in its own mobile number
 * through TestSession, seeds data, opens the screen, acts on it, then checks both the UI and the
 * state left at the stub or in preferences. playerStartedWith ties a Play click to the play list
 * the app saved when it launched the player.
 */
package com.app.audio.library

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.app.audio.MainActivity
import com.app.audio.TestServer
import com.app.audio.TestSession
import com.app.audio.network.model.response.MovieEpisode
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.kdownloader.Status
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.app.audio.home.openTab
import com.app.audio.home.waitForNode

/** The Library tab (playlists, downloads, history) and Most played, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /**
     * Launches MainActivity before each test; compose.activity is the live activity whose
     * repository and shadow the helpers below read.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * One client and one Gson serve every stub call made by a test instance.
     */
    private val http = OkHttpClient()
    private val gson = Gson()

    /** A call at the stub as the signed-in user. */
    private fun call(method: String, path: String, body: Any? = null): JsonObject {
        // The token is read at call time, so a call made before TestSession.signIn does not carry
        // the signed-in user's token.
        val token = runBlocking { compose.activity.userPreferencesRepository.token.first() }
        // The path is appended to baseUrl as is, which is why every path here is written without a
        // leading slash.
        val request = Request.Builder().url(TestServer.server.baseUrl() + path)
            .method(method, body?.let { gson.toJson(it).toRequestBody("application/json".toMediaType()) })
            .header("Authorization", "Bearer $token")
        // The body is parsed as a JSON object whatever the status code, so an error page or a
        // non-object body throws and fails the test; use closes the response.
        http.newCall(request.build()).execute().use { return gson.fromJson(it.body!!.string(), JsonObject::class.java) }
    }

    /**
     * Records one play of movieId for the signed-in user, with zero episode and season and an
     * empty address; History and Most played read these plays.
     */
    private fun play(movieId: Int) =
        call("POST", "movie/api/v1/plays", mapOf("episodeId" to 0, "ipAddress" to "", "movieId" to movieId, "seasonId" to 0))

    /**
     * Unlike waitGone, this also scrolls the tab's first scrollable list towards the text while
     * waiting.
     */
    private fun waitFor(text: String) = compose.waitForNode(hasText(text))

    private fun waitGone(text: String) = compose.waitUntil(10_000) {
        // Idling the main looper on every poll runs queued main-thread work, such as the result of
        // a removal, before the node count is checked; after 10 s the wait fails the test.
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }

    private fun openLibrary() {
        compose.openTab("Library")
        // The watchlist header is taken as the sign that the Library tab has loaded.
        waitFor("MY WATCHLIST")
    }

    /** The player was started on a saved play list; returns its video URLs. */
    private fun playerStartedWith(): List<String> {
        compose.waitUntil(10_000) {
            // nextStartedActivity gives null once the queue is empty, which ends the sequence, so
            // the check returns false and waitUntil polls again; any other activities started
            // before the player are consumed and dropped.
            generateSequence { shadowOf(compose.activity).nextStartedActivity }
                .any { it.component?.className == "com.app.audio.screen.player.VideoPlayerActivity" }
        }
        // The play list is read after the player launch is seen, so it holds what the app saved
        // for this launch.
        return runBlocking { compose.activity.userPreferencesRepository.playList.first() }.map { it.videoUrl }
    }

    @Test
    fun playlistsPlayAllRemoveATitleAndDelete() {
        TestSession.signIn(compose.activity, "9600000011")
        // Creates a private playlist at the stub and keeps its id, which the entries below need.
        val id = call("POST", "movie/api/v1/playlists",
            mapOf("isPrivate" to "Y", "name" to "Road Trip", "ordering" to 1, "userId" to "")).get("id").asInt
        // 103 needs a ticket, so play all leaves it out.
        listOf(101, 103).forEach {
            // Both entries use ordering 1; the test relies only on membership, not on order.
            call("POST", "movie/api/v1/movies/$it/playlist-entries", mapOf("active" to "Y", "ordering" to 1, "playlistId" to id))
        }
        openLibrary()
        waitFor("Road Trip")
        compose.onNodeWithText("Paper Kites").assertExists()
        // No subscription: the header offers premium.
        compose.onNodeWithText("Go Premium").assertExists()

        compose.onNodeWithText("Play").performClick()
        // With 103 left out, play all should yield exactly one URL, the media the stub serves for
        // 101.
        assertEquals(listOf(TestServer.server.baseUrl() + "public/media/tone.wav"), playerStartedWith())

        // Clear all on the playlists tab keeps them.
        compose.onNodeWithText("Clear all").performClick()
        // waitForIdle lets the click take effect before the playlist is checked, so a deletion
        // would already be visible.
        compose.waitForIdle()
        compose.onNodeWithText("Road Trip").assertExists()

        compose.onNodeWithContentDescription("Remove Silent River").performClick()
        waitGone("Silent River")
        // content[0] is this playlist because the user is freshly signed in and has created only
        // this one.
        val left = call("GET", "movie/api/v1/playlists").getAsJsonArray("content")[0].asJsonObject
        // Removing Silent River must leave only 103 in the playlist at the stub, not just hide the
        // row.
        assertEquals(listOf(103), left.getAsJsonArray("movie").map { it.asJsonObject.get("movieId").asInt })

        compose.onNodeWithContentDescription("Remove Road Trip").performClick()
        waitGone("Road Trip")
        // Deleting the playlist must also remove it at the stub, leaving an empty content array.
        assertEquals(0, call("GET", "movie/api/v1/playlists").getAsJsonArray("content").size())
    }

    @Test
    fun downloadsTabListsCompletedOnesPlaysAndDeletes() {
        TestSession.signIn(compose.activity, "9600000012")
        runBlocking {
            // Downloads are seeded straight into preferences, so no stub call is involved: one
            // COMPLETED entry and one RUNNING entry.
            compose.activity.userPreferencesRepository.saveDownload(listOf(
                MovieEpisode(id = 1, name = "Finished Episode", filePath = "/data/downloads/finished.wav", downloadStatus = Status.COMPLETED),
                MovieEpisode(id = 2, name = "Running Episode", filePath = "/data/downloads/running.wav", downloadStatus = Status.RUNNING)))
        }
        openLibrary()
        // The second label is downloads.
        compose.onNodeWithText("DOWNLOADS").performClick()
        waitFor("Finished Episode")
        compose.onNodeWithText("Running Episode").assertDoesNotExist()
        // The count label counts only completed downloads: 2 stored minus 1 running gives "1
        // Item".
        compose.onNodeWithText("1 Item").assertExists()

        compose.onNodeWithContentDescription("Play").performClick()
        // A downloaded episode plays from its local filePath, which becomes the play list's video
        // URL.
        assertEquals(listOf("/data/downloads/finished.wav"), playerStartedWith())

        compose.onNodeWithContentDescription("Remove").performClick()
        waitGone("Finished Episode")
        val left = runBlocking { compose.activity.userPreferencesRepository.downloads.first() }
        // Remove deletes only the completed entry; the running one stays stored even though the
        // tab never showed it.
        assertEquals(listOf("Running Episode"), left.map { it.name })
    }

    @Test
    fun historyOpensATitleAndClearAllEmptiesIt() {
        TestSession.signIn(compose.activity, "9600000013")
        // A single play of 101 is enough to give the history tab one title.
        play(101)
        openLibrary()
        // The third label is history.
        compose.onNodeWithText("HISTORY").performClick()
        waitFor("Silent River")
        compose.onNodeWithText("Silent River").performClick()
        // The title's synopsis is taken as proof the detail screen opened.
        waitFor("A ferryman keeps a promise for forty years.")
        // onBackPressed has to run on the main thread, hence runOnUiThread.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("HISTORY")
        // HISTORY is picked again after returning, so the check does not depend on which label is
        // selected once the Library comes back.
        compose.onNodeWithText("HISTORY").performClick()
        waitFor("Silent River")

        compose.onNodeWithText("Clear all").performClick()
        waitGone("Silent River")
        // History is served from the stub's watch-list endpoint, so Clear all must leave it empty
        // there.
        assertEquals(0, call("GET", "movie/api/v1/watch-list").getAsJsonArray("content").size())
    }

    @Test
    fun mostPlayedListsRecordedPlaysAndClearAllEmptiesIt() {
        TestSession.signIn(compose.activity, "9600000014")
        play(105)
        play(101)
        // 101 is played twice and 105 once; the order check below expects the more-played Silent
        // River above Morning Raga.
        play(101)
        compose.openTab("Profile")
        waitFor("Most played")
        // Most played may sit below the visible part of the Profile menu, so it is scrolled into
        // view before the click.
        compose.onNodeWithText("Most played").performScrollTo().performClick()
        waitFor("Silent River")
        val top = compose.onNodeWithText("Silent River").fetchSemanticsNode().boundsInRoot.top
        // A smaller top coordinate in root bounds means the row is drawn higher on screen.
        assert(top < compose.onNodeWithText("Morning Raga").fetchSemanticsNode().boundsInRoot.top)

        compose.onNodeWithText("Clear all").performClick()
        waitGone("Silent River")
        compose.onNodeWithText("Morning Raga").assertDoesNotExist()
        // Clear all must empty the stub's most-played list, not only the screen.
        assertEquals(0, call("GET", "movie/api/v1/most-played").getAsJsonArray("content").size())
    }
}
