/*
 * Drives the details, review, watchlist and favourites screens of a signed-in user through Compose
 * test actions under Robolectric, and checks each result both on screen and on the stub server.
 * Each test first calls open with its own mobile number: it signs in through TestSession, replaces
 * the activity's content with the home shell and captures that shell's NavHostController in nav.
 * route, waitRoute and the back-stack assertions all read nav, so open must run before them.
 * Server state is read back with call, which sends the token that sign-in saved. Waits poll for up
 * to ten seconds, idling the main looper where the app's coroutines resume.
 */
package com.app.audio.details

import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.SemanticsMatcher
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.app.audio.MainActivity
import com.app.audio.TestServer
import com.app.audio.TestSession
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.navigationGraphs.MenuScreen
import com.app.audio.screen.bottomnavigation.HomeScreen
import com.app.audio.screen.player.VideoPlayerActivity
import com.app.audio.theme.CholaOTTTheme
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.app.audio.home.waitForNoNode

/**
 * Title details, reviews, playlists and favourites, driven through the screens against the stub
 * server.
 */
@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    /**
     * Starts MainActivity for each test; TestSession and the helpers reach its
     * userPreferencesRepository and navController through this rule.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Assigned only by open during composition; any helper that reads it before open throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nav: NavHostController
    /**
     * One client for all of call's direct requests to the stub server.
     */
    private val http = OkHttpClient()

    /** Signs [mobile] in, shows the home shell and opens [route] in it (as a title tile would). */
    private fun open(mobile: String, route: String? = null) {
        // signIn reads the activity's navController with !!, so the activity's first composition
        // must have run before it.
        compose.waitForIdle()
        TestSession.signIn(compose.activity, mobile)
        // The also block copies the remembered controller into nav while composing, so nav exists
        // only after the waitForIdle that follows.
        compose.activity.setContent {
            CholaOTTTheme { HomeScreen(rememberNavController().also { nav = it }) }
        }
        compose.waitForIdle()
        // Navigation has to run on the UI thread; with a null route the shell stays on its start
        // destination.
        route?.let { compose.runOnUiThread { nav.navigate(it) } }
        compose.waitForIdle()
    }

    /** Waits until the player activity was started (its route starts it and pops itself). */
    private fun waitPlayer() = compose.waitUntil(10_000) {
        // Runs pending main-thread work so the click's coroutine can get as far as starting the
        // player.
        shadowOf(Looper.getMainLooper()).idle()
        // Each step pops one started intent until nextStartedActivity gives null, and any stops at
        // the first match. With a queue of [chooser, player], the chooser is consumed and the
        // player matches, so earlier intents never satisfy a later wait.
        generateSequence { shadowOf(compose.activity).nextStartedActivity }
            .any { it.component?.className == VideoPlayerActivity::class.java.name }
    }

    /**
     * Gives the route pattern, for example movie_details/{movie_id} rather than movie_details/101,
     * so waitRoute is always passed the pattern.
     */
    private fun route() = nav.currentDestination?.route

    /** Waits for the route; the main looper runs between checks, as the app's coroutines resume there. */
    private fun waitRoute(route: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        route() == route
    }

    /**
     * fetchSemanticsNodes gives an empty list rather than throwing when nothing matches, so the
     * poll just tries again until the timeout.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /** Scrolls the details list to the node and returns it, once it is there. */
    private fun scrollTo(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        compose.waitUntil(10_000) {
            // performScrollToNode throws while the list or its target is not yet composed, and
            // runCatching turns each throw into another poll; the first scrollable node in the
            // tree is the one scrolled.
            runCatching { compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(matcher) }.isSuccess
        }
        // onFirst rather than onNode, so several matching nodes still yield one interaction
        // instead of failing the single-node check.
        return compose.onAllNodes(matcher).onFirst()
    }

    private fun text(s: String) = hasText(s)

    /**
     * runBlocking waits for the first value of the play list stored for the player, that is, its
     * current contents.
     */
    private fun playList(): List<VideoPlayerItem> = runBlocking { compose.activity.userPreferencesRepository.playList.first() }

    private fun call(method: String, path: String, body: Any? = null): String {
        // The bearer token is the one TestSession stored, so every direct request acts as the
        // signed-in user.
        val token = runBlocking { compose.activity.userPreferencesRepository.token.first() }
        val request = Request.Builder().url(TestServer.server.baseUrl() + path).header("Authorization", "Bearer $token")
            .method(method, body?.let { Gson().toJson(it).toRequestBody("application/json".toMediaType()) })
        // Returns the raw body text; use closes the response, and body!! throws if there is none.
        http.newCall(request.build()).execute().use { return it.body!!.string() }
    }

    @Test
    fun titleShowsSeasonsEpisodesCastRelatedAndReviews() {
        // Title 104 has at least two seasons; Season 1 holds The Harbour and Season 2 holds New
        // Nets.
        open("9700000001", "movie_details/104")
        waitFor(text("Coastline Tales"))
        scrollTo(text("Season 1"))
        scrollTo(text("The Harbour"))
        // Switching season replaces the episode list.
        scrollTo(text("Season 2")).performClick()
        scrollTo(text("New Nets"))
        // Checked only after New Nets shows, so the old episode is gone and not merely still
        // loading.
        assertTrue(compose.onAllNodesWithText("The Harbour").fetchSemanticsNodes().isEmpty())
        // Cast & Crew, More and Reviews are each clicked and then followed by a scroll to text
        // only that section shows, which proves the switch happened.
        scrollTo(text("Cast & Crew")).performClick()
        scrollTo(text("Meera Nair"))
        scrollTo(text("Kavya Raman"))
        scrollTo(text("More")).performClick()
        scrollTo(text("More like this"))
        scrollTo(text("Silent River"))
        scrollTo(text("Reviews")).performClick()
        scrollTo(text("Add your review"))
    }

    @Test
    fun favouriteUnfavouriteAndShare() {
        open("9700000002", "movie_details/101")
        waitFor(text("Silent River"))
        // Favourites and Unfavourite are the two labels of one control, so seeing the other label
        // confirms the toggle.
        scrollTo(text("Favourites")).performClick()
        waitFor(text("Unfavourite"))
        // Lets the toast posted with the change appear before the latest toast is read.
        compose.waitForIdle()
        assertEquals("Added to your watchlist", ShadowToast.getTextOfLatestToast())
        // The same change must be on the server: this user's favourites hold movie 101.
        assertTrue(call("GET", "movie/api/v1/favourites").contains("\"movieId\":101"))
        scrollTo(text("Unfavourite")).performClick()
        waitFor(text("Favourites"))
        assertEquals("[]", call("GET", "movie/api/v1/favourites"))

        scrollTo(text("Share")).performClick()
        // first throws if the queue runs out with no chooser; any other started intents are
        // consumed on the way.
        val shared = generateSequence { shadowOf(compose.activity).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        assertEquals(Intent.ACTION_CHOOSER, shared.action)
        // The chooser wraps the real send intent in EXTRA_INTENT, and the shared text must contain
        // the slug silent-river-101.
        val send = shared.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("silent-river-101"))
    }

    @Test
    fun writeReviewWithErrorsThenSeeAndEditIt() {
        open("9700000003", "movie_details/103")
        waitFor(text("Paper Kites"))
        scrollTo(text("Add your review")).performClick()
        waitFor(text("Submit"))
        // A user's first review opens the form with a rating argument of 0.
        assertEquals(0, nav.currentBackStackEntry?.arguments?.getInt("rating"))
        compose.onNodeWithText("Submit").performClick()
        // An empty submit shows both the rating error and the text error.
        waitFor(text("Please give a rating"))
        waitFor(text("Please write your review"))

        // Each star is labelled Rated n, so this click sets the rating to 4.
        compose.onNodeWithContentDescription("Rated 4").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Lovely kites")
        compose.onNodeWithText("Submit").performClick()
        waitRoute("movie_details/{movie_id}")
        scrollTo(text("Lovely kites"))

        // The list of all reviews holds it too.
        scrollTo(text("View all")).performClick()
        waitFor(text("Lovely kites"))
        // Back from the full review list to the details screen.
        compose.runOnUiThread { nav.popBackStack() }

        // Writing again opens the form on the user's rating and updates the review.
        scrollTo(text("Add your review")).performClick()
        waitFor(text("Save & Update"))
        // The second time, the form opens on the saved rating of 4 and its button reads Save &
        // Update, so the existing review is edited.
        assertEquals(4, nav.currentBackStackEntry?.arguments?.getInt("rating"))
        compose.onNodeWithContentDescription("Rated 2").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Good kites")
        compose.onNodeWithText("Save & Update").performClick()
        waitRoute("movie_details/{movie_id}")
        scrollTo(text("Good kites"))
        // Only shows that some review of title 103 now has rating 2.
        assertTrue(call("GET", "movie/api/v1/public/movies/103/reviews").contains("\"rating\":2"))
    }

    @Test
    fun addToExistingPlaylistAndCreateOne() {
        open("9700000004", "movie_details/101")
        // Created after open because call needs the saved token; the picker opened next must list
        // Evening.
        call("POST", "movie/api/v1/playlists", mapOf("isPrivate" to "Y", "name" to "Evening", "ordering" to 1))
        waitFor(text("Silent River"))
        scrollTo(text("Add to watchlist")).performClick()
        waitFor(text("Evening"))
        compose.onNodeWithText("Evening").performClick()
        compose.onNodeWithText("Done").performClick()
        waitRoute("movie_details/{movie_id}")
        // The playlist response must name Silent River as an entry.
        assertTrue(call("GET", "movie/api/v1/playlists").contains("\"movieName\":\"Silent River\""))

        scrollTo(text("Add to watchlist")).performClick()
        waitFor(text("Create watchlist"))
        compose.onNodeWithText("Create watchlist").performClick()
        // An empty name gives the required error; after a valid submit the flow returns to the
        // add_play_list route, where the new list can be picked.
        waitFor(text("Submit"))
        compose.onNodeWithText("Submit").performClick()
        waitFor(text("Watchlist name is required"))
        compose.onNode(hasSetTextAction()).performTextInput("Road Trip")
        compose.onNodeWithText("Submit").performClick()
        waitRoute("add_play_list/{movie_id}")
        waitFor(text("Road Trip"))
        compose.onNodeWithText("Road Trip").performClick()
        compose.onNodeWithText("Done").performClick()
        waitRoute("movie_details/{movie_id}")
        // The response is an object whose content array holds playlists, each with a movie array;
        // Road Trip's first entry must be title 101.
        val lists = Gson().fromJson(call("GET", "movie/api/v1/playlists"), JsonObject::class.java).getAsJsonArray("content")
        val road = lists.map { it.asJsonObject }.first { it.get("name").asString == "Road Trip" }
        assertEquals(101, road.getAsJsonArray("movie")[0].asJsonObject.get("movieId").asInt)
    }

    @Test
    fun playTrailerTeaserAndEpisodeGoToThePlayer() {
        open("9700000005", "movie_details/101")
        waitFor(text("Silent River"))
        scrollTo(text("Play")).performClick()
        waitPlayer()
        // A full play hands over exactly one item: the title itself, with a positive moviePlayId.
        val movie = playList().single()
        assertEquals(101, movie.movieId)
        assertTrue(movie.videoUrl.endsWith("/public/media/tone.wav"))
        assertTrue(movie.moviePlayId > 0)

        // The Trailer text and the teaser tag each start the player with one item whose
        // moviePlayId is 0.
        for (node in listOf(text("Trailer"), hasTestTag("teaser"))) {
            scrollTo(node).performClick()
            waitPlayer()
            assertEquals(0, playList().single().moviePlayId)
        }

        // An episode hands over its season, the tapped one current.
        compose.runOnUiThread { nav.navigate("movie_details/105") }
        scrollTo(text("Kalyani")).performClick()
        waitPlayer()
        val season = playList()
        // The episodes of Kalyani's season are handed over in order, 306 to 308, and isCurrent is
        // true only for the tapped one, 307.
        assertEquals(listOf(306, 307, 308), season.map { it.episodeId })
        assertEquals(307, season.single { it.isCurrent }.episodeId)
    }

    @Test
    fun premiumTitleGoesToThePlanScreenAndARefusedPlayShowsWhy() {
        open("9700000006", "movie_details/102")
        waitFor(text("Midnight Ledger"))
        scrollTo(text("Play")).performClick()
        // Without a plan, premium title 102 opens the plan route carrying movie_id 102 and leaves
        // the play list empty.
        waitRoute(MenuScreen.SubscriptionPlan.route)
        assertEquals(102, nav.currentBackStackEntry?.arguments?.getInt("movie_id"))
        assertTrue(playList().isEmpty())
        // The trailer stays free.
        compose.runOnUiThread { nav.popBackStack() }
        scrollTo(text("Trailer")).performClick()
        waitPlayer()

        // A free title the server refuses to play shows the server's message and no player.
        compose.runOnUiThread { nav.navigate("movie_details/112") }
        waitFor(text("Old Reel"))
        scrollTo(text("Play")).performClick()
        // The main looper is idled so the refused request can get as far as the toast.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast() == "Movie 112 is not available"
        }
        // Drains every started intent and requires that none of them is the player.
        val started = generateSequence { shadowOf(compose.activity).nextStartedActivity }.toList()
        assertTrue(started.none { it.component?.className == VideoPlayerActivity::class.java.name })
    }

    @Test
    fun downloadAnEpisode() {
        open("9700000007", "movie_details/104")
        // Episode download buttons are labelled Download plus the episode name.
        scrollTo(hasContentDescription("Download The Harbour")).performClick()
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Polls the saved downloads until episode 301 is there, idling the main looper between
            // reads.
            runBlocking { compose.activity.userPreferencesRepository.getDownloads().first() }.any { it.id == 301 }
        }
        val saved = runBlocking { compose.activity.userPreferencesRepository.getDownloads().first() }.single { it.id == 301 }
        // The entry saved for episode 301 keeps a path to a .wav file and a downloader id.
        assertTrue(saved.filePath!!.endsWith(".wav"))
        assertTrue(saved.downloadId != null)
        // The button goes away once the download is saved.
        compose.waitForNoNode(hasContentDescription("Download The Harbour"))
        // Another season and back: the episode still shows its download status.
        scrollTo(text("Season 2")).performClick()
        scrollTo(text("New Nets"))
        scrollTo(text("Season 1")).performClick()
        scrollTo(text("The Harbour"))
        // Back on Season 1 the episode still has no download button, so its status comes from the
        // saved downloads and not from the loaded list.
        assertTrue(compose.onAllNodes(hasContentDescription("Download The Harbour")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun myPlaylistsFromTheMenuOpenDeleteAndRemove() {
        open("9700000008")
        // The new playlist's id comes from the POST response so the two entries below can be added
        // to it.
        val id = Gson().fromJson(call("POST", "movie/api/v1/playlists", mapOf("isPrivate" to "Y", "name" to "Weekend", "ordering" to 1)), JsonObject::class.java).get("id").asInt
        call("POST", "movie/api/v1/movies/101/playlist-entries", mapOf("active" to "Y", "ordering" to 1, "playlistId" to id))
        call("POST", "movie/api/v1/movies/103/playlist-entries", mapOf("active" to "Y", "ordering" to 1, "playlistId" to id))
        call("POST", "movie/api/v1/playlists", mapOf("isPrivate" to "Y", "name" to "Old", "ordering" to 1))
        compose.onNodeWithText("Profile").performClick()
        waitFor(text("Watchlist"))
        compose.onNodeWithText("Watchlist").performClick()
        waitFor(text("Weekend"))
        compose.onNodeWithText("Weekend").performClick()
        waitFor(text("Paper Kites"))
        // Removing Paper Kites from Weekend must also remove it on the server.
        compose.onNodeWithContentDescription("Remove Paper Kites").performClick()
        compose.waitForNoNode(text("Paper Kites"))
        assertTrue(!call("GET", "movie/api/v1/playlists").contains("Paper Kites"))
        // Old has no entries; its remove button takes the whole list off the screen.
        compose.onNodeWithContentDescription("Remove Old").performClick()
        compose.waitForNoNode(text("Old"))
        // Silent River is still in Weekend and opens its details; its synopsis shows that the
        // right title loaded.
        compose.onNodeWithText("Silent River").performClick()
        waitRoute("movie_details/{movie_id}")
        scrollTo(text("A ferryman keeps a promise for forty years."))
    }

    @Test
    fun favouritesFromTheMenuRemoveOneAndClearAll() {
        open("9700000009")
        // Titles 101, 102 and 103 are made favourites through the server before the menu is
        // opened.
        listOf(101, 102, 103).forEach { call("POST", "movie/api/v1/favourites/$it", mapOf("movieId" to it, "userId" to 0)) }
        compose.onNodeWithText("Profile").performClick()
        waitFor(text("Favourites"))
        compose.onNodeWithText("Favourites").performClick()
        waitFor(text("Paper Kites"))
        compose.onNodeWithContentDescription("Remove Midnight Ledger").performClick()
        compose.waitForNoNode(text("Midnight Ledger"))
        // Removing one card deletes only movie 102 on the server; Clear all then empties the list
        // to [].
        assertTrue(!call("GET", "movie/api/v1/favourites").contains("\"movieId\":102"))
        compose.onNodeWithText("Clear all").performClick()
        compose.waitForNoNode(text("Silent River"))
        assertEquals("[]", call("GET", "movie/api/v1/favourites"))
    }
}
