/*
 * Plays media in VideoPlayerActivity against the stub server's tone file and checks the player's
 * own state, the stub's play log and the window. The PacedAudioTrack shadow makes playback move
 * only as the test advances Robolectric's clock, so idle() is how time passes here. The player
 * activity is built by Robolectric beside MainActivity, and the compose finders see both trees.
 * This is why Share and Back have duplicates. Playlists reach the player through the preferences
 * repository, saved before the activity starts. The last test only checks that a vertical slider
 * measures without throwing.
 */
package com.app.audio.player

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Slider
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.annotation.Config
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import com.app.audio.MainActivity
import com.app.audio.TestServer
import com.app.audio.TestSession
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.network.model.response.Movie
import com.app.audio.screen.player.VerticalSliderMeasure
import com.app.audio.screen.player.VideoPlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PacedAudioTrack::class])
class PlayerTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Moves the main looper's clock forward by ms, running its due tasks, then waits for Compose
     * to settle; audio position follows this clock.
     */
    private fun idle(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        compose.waitForIdle()
    }

    /**
     * Walks the view tree depth first and returns the first PlayerView's player, or null if there
     * is none.
     */
    private fun playerOf(view: View): ExoPlayer? = when (view) {
        is PlayerView -> view.player as ExoPlayer?
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { playerOf(view.getChildAt(it)) }
        else -> null
    }

    /**
     * One episode of series 108, season 204, pointing at the stub's tone; current marks the item
     * playback starts on.
     */
    private fun episode(id: Int, no: Int, title: String, current: Boolean) = VideoPlayerItem.videoPlayerMapper(
        Movie(movieId = 108, movieName = "Laugh Track", movieType = "Series", movieKey = "laugh-track"),
        0, id, 204, TestServer.server.baseUrl() + "public/media/tone.wav", current, no, title, 1, "", 0, 0, 0
    )

    /** The seek time (s) the stub hands out when this user plays episode [episodeId] of title 108 again. */
    private fun storedSeekTime(episodeId: Int): Int {
        // The signed-in token, so the stub finds this user's saved position.
        val token = runBlocking { compose.activity.userPreferencesRepository.token.first() }
        // The same body a play request carries for episode episodeId, season 204 of title 108.
        val body = """{"episodeId":$episodeId,"ipAddress":"","movieId":108,"seasonId":204}"""
        val request = Request.Builder().url(TestServer.server.baseUrl() + "movie/api/v1/plays")
            .header("Authorization", "Bearer $token").post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use {
            // Reads only initialSeekTime from the answer, in seconds.
            return JsonParser.parseString(it.body!!.string()).asJsonObject["initialSeekTime"].asInt
        }
    }

    @Test
    fun playsTheCurrentEpisodePausesSeeksMovesThroughTheListAndSavesTheSeekTime() {
        // Reading the property initializes the TestServer object before the app makes its first
        // request.
        TestServer.server
        compose.waitForIdle()
        TestSession.signIn(compose.activity, "9800000001")
        runBlocking {
            compose.activity.userPreferencesRepository.savePlayList(
                listOf(episode(309, 1, "Pilot", false), episode(310, 2, "Table Read", true))
            )
        }
        // setup() takes the activity through create, start and resume, with the playlist already
        // saved.
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java,
            Intent(compose.activity, VideoPlayerActivity::class.java)).setup().get()
        idle(300)
        val player = playerOf(activity.window.decorView)!!
        compose.onNodeWithText("S1 E2 Table Read").assertExists()
        // Index 1 because the second saved episode is the one marked current.
        assertEquals(1, player.currentMediaItemIndex)

        // The stub's tone loads and plays: the position moves off the start.
        compose.waitUntil(10_000) { idle(100); player.isPlaying && player.currentPosition > 0 }

        compose.onNodeWithContentDescription("Pause").performClick()
        idle(300)
        // The position taken after the pause has settled.
        val paused = player.currentPosition
        idle(300)
        // 300 more milliseconds of clock leave the paused position unchanged.
        assertTrue(!player.isPlaying && player.currentPosition == paused)
        compose.onNodeWithContentDescription("Play").performClick()
        idle(300)
        // Play resumes from the paused spot.
        assertTrue(player.isPlaying)

        compose.onNodeWithContentDescription("Seek back").performClick()
        idle(100)
        // Playback has run well under a second here, so seeking back lands near the start.
        assertTrue(player.currentPosition < 500)
        // The seek bar's range is the length its update loop has read (every 500 ms of real time).
        compose.waitUntil(10_000) {
            compose.onNodeWithContentDescription("Seek").fetchSemanticsNode()
                .config[SemanticsProperties.ProgressBarRangeInfo].range.endInclusive > 1f
        }
        // The slider works in milliseconds, so 3200 asks for a seek to 3.2 s.
        compose.onNodeWithContentDescription("Seek").performSemanticsAction(SemanticsActions.SetProgress) { it(3200f) }
        idle(100)
        // The upper bound leaves room for the 100 ms idled and any playback right after the seek.
        assertTrue(player.currentPosition in 3200..3700)
        // A seek may buffer first; Pause shows again once it plays.
        compose.waitUntil(10_000) { idle(100); player.isPlaying }

        // Pausing reports the position to the stub, which hands it out on the next play.
        compose.onNodeWithContentDescription("Pause").performSemanticsAction(SemanticsActions.OnClick)
        // Polls until the stub's log shows the seek-time request it answered.
        compose.waitUntil(10_000) { idle(100); TestServer.server.log().any { it.contains("seek-time -> 200") } }
        // The pause near 3.2 s is stored as 3 whole seconds.
        assertEquals(3, storedSeekTime(310))

        // Next on the last episode stays; previous goes to the first.
        compose.onNodeWithContentDescription("Next").performClick()
        idle(300)
        // Next on the last of two items keeps index 1 instead of wrapping.
        assertEquals(1, player.currentMediaItemIndex)
        compose.onNodeWithContentDescription("Previous").performClick()
        idle(300)
        assertEquals(0, player.currentMediaItemIndex)
        // The title line follows the item now playing.
        compose.onNodeWithText("S1 E1 Pilot").assertExists()
    }

    @Test
    fun liveChannelPlaysWithQualitySubtitlesLockBrightnessVolumeShareAndBack() {
        TestServer.server
        compose.waitForIdle()
        TestSession.signIn(compose.activity, "9800000003")
        runBlocking {
            compose.activity.userPreferencesRepository.savePlayList(listOf(VideoPlayerItem.videoPlayerMapper(
                Movie(movieId = 106, movieName = "City Lights Live", movieType = "Live", movieKey = "city-lights"),
                0, 0, 0, TestServer.server.baseUrl() + "public/media/tone.wav", true, 0, "", 0, "", 0, 0, 0)))
        }
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java,
            Intent(compose.activity, VideoPlayerActivity::class.java)).setup().get()
        idle(300)
        // The live item is the only one in the list, marked current.
        val player = playerOf(activity.window.decorView)!!
        compose.waitUntil(10_000) { idle(100); player.isPlaying }
        compose.onNodeWithText("City Lights Live").assertExists()
        // A live channel has no seeking.
        compose.onNodeWithContentDescription("Seek back").assertDoesNotExist()
        compose.onNodeWithContentDescription("Seek").assertDoesNotExist()

        // Cast so the selector's parameters can be read after each menu choice.
        val selector = player.trackSelector as DefaultTrackSelector
        compose.onNodeWithContentDescription("Quality").performClick()
        compose.onNodeWithText("720p").performClick()
        idle(100)
        // Picking 720p caps the video height at 720.
        assertEquals(720, selector.parameters.maxVideoHeight)
        compose.onNodeWithContentDescription("Subtitles").performClick()
        compose.onNodeWithText("Off").performClick()
        idle(100)
        // Subtitles Off disables the text track type as a whole.
        assertTrue(C.TRACK_TYPE_TEXT in selector.parameters.disabledTrackTypes)

        compose.onNodeWithContentDescription("Brightness").performSemanticsAction(SemanticsActions.SetProgress) { it(0.8f) }
        compose.onNodeWithContentDescription("Volume").performSemanticsAction(SemanticsActions.SetProgress) { it(0.3f) }
        idle(100)
        // Brightness is applied to the window's attributes, not to the player.
        assertEquals(0.8f, activity.window.attributes.screenBrightness, 0.01f)
        // Volume goes to the player itself; 0.01 allows for float rounding.
        assertEquals(0.3f, player.volume, 0.01f)

        // Locked, only the unlock button is left.
        compose.onNodeWithContentDescription("Lock").performClick()
        idle(100)
        // While locked, the Quality control is gone from the tree.
        compose.onNodeWithContentDescription("Quality").assertDoesNotExist()
        compose.onNodeWithContentDescription("Unlock").performClick()
        idle(100)
        compose.onNodeWithContentDescription("Quality").assertExists()

        // The home shell under the player has its own Share and Back; the player's come last.
        compose.onAllNodesWithContentDescription("Share").onLast().performSemanticsAction(SemanticsActions.OnClick)
        idle(100)
        // Sharing pauses playback by clearing playWhenReady.
        assertTrue(!player.playWhenReady)
        // The next intent the activity started is the chooser.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared text wrapped in the chooser ends with the title's movieKey.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("city-lights"))

        compose.onAllNodesWithContentDescription("Back").onLast().performSemanticsAction(SemanticsActions.OnClick)
        idle(100)
        // The player's Back finishes its activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun verticalSliderMeasuresInAParentWiderThanItIsHigh() {
        compose.activity.setContent {
            // propagateMinConstraints hands the box's 200 × 40 dp to the slider as minimums.
            Box(Modifier.size(200.dp, 40.dp), propagateMinConstraints = true) {
                Slider(0.5f, {}, Modifier.testTag("slider").layout(VerticalSliderMeasure))
            }
        }
        // Its length bounds come from the parent's width, so it measures rather than throws
        compose.onNodeWithTag("slider").assertExists()
    }
}
