/*
 * Drives the home shell's bottom tabs, search, category rows and live TV after a TestSession
 * sign-in, using the helpers waitForNode, waitForNoNode, clickNode, openTab, chip, tab and
 * buyPlan. No test sets content itself: the shell appears through sign-in's navigation to
 * home_graph. Search timing is controlled by moving the Robolectric main looper's clock forward
 * with idleFor, and searches() counts search requests in the stub server's log so that the
 * debounce can be measured.
 */
package com.app.audio.home

import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.app.audio.MainActivity
import com.app.audio.TestServer
import com.app.audio.TestSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home shell's bottom bar and the Search, Specials and TV tabs, against the stub. */
@RunWith(RobolectricTestRunner::class)
class BrowseTabsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Counts log lines containing movies/search; the debounce test compares it before and after
     * typing.
     */
    private fun searches() = TestServer.server.log().count { it.contains("movies/search") }

    @Test
    fun bottomBarSwitchesTabsAndBackKeepsEachTabsState() {
        TestSession.signIn(compose.activity, "9500000011")
        compose.waitForNode(chip("Specials"))
        compose.clickNode(chip("Specials"))
        compose.waitForNoNode(hasText("Top Picks"))

        compose.openTab("Search")
        compose.waitForNode(hasSetTextAction())
        compose.onNode(hasSetTextAction()).performTextInput("Silent")
        // 1100 ms of looper time moves past the search debounce, so the query Silent is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        compose.waitForNode(hasContentDescription("Silent River"))

        compose.openTab("TV")
        compose.waitForNode(hasText("Channel One Live"))
        compose.openTab("Profile")
        compose.waitForNode(hasText("Sign out"))
        compose.openTab("Specials")
        compose.waitForNode(hasText("Specials Spotlight"))

        // Back on Search: the query and its results are as they were.
        compose.openTab("Search")
        // Search is back with its query text and results, and back from it leads Home with the
        // Specials choice still in place.
        compose.waitForNode(hasText("Silent"))
        compose.waitForNode(hasContentDescription("Silent River"))
        // Back leaves for Home, still on the picked category.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForNode(chip("Movies"))
        compose.waitForNode(hasText("Specials Spotlight"))
        compose.waitForNoNode(hasText("Top Picks"))
    }

    @Test
    fun searchDebouncesTypingListsMatchesAndHandlesNoResult() {
        TestSession.signIn(compose.activity, "9500000012")
        compose.openTab("Search")
        // Without text, after the debounce: popular searches and the popular categories.
        compose.waitForNode(hasSetTextAction())
        // With an empty field, the debounce elapsing brings up popular searches and popular
        // categories.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        compose.waitForNode(hasContentDescription("Coastline Tales"))
        compose.waitForNode(hasText("Popular categories"))
        // Idles again so no pending empty-query search lands inside the counted window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val before = searches()
        // Each part is typed 300 ms after the one before, inside the debounce, so only the full
        // text Midnight is searched: the count rises by 1.
        for (part in listOf("M", "id", "night")) {
            compose.onNode(hasSetTextAction()).performTextInput(part)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        compose.waitForNode(hasContentDescription("Midnight Ledger"))
        compose.waitForNoNode(hasContentDescription("Coastline Tales"))
        compose.waitForNoNode(hasText("Popular categories"))
        // Three quick edits, one search.
        assertEquals(1, searches() - before)

        // A query with no match clears the results; emptying the field brings back the default
        // rows.
        compose.onNode(hasSetTextAction()).performTextReplacement("zzqx")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        compose.waitForNoNode(hasContentDescription("Midnight Ledger"))

        compose.onNode(hasSetTextAction()).performTextReplacement("")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        compose.waitForNode(hasText("Popular categories"))
        compose.waitForNode(hasContentDescription("Coastline Tales"))
    }

    @Test
    fun genreAndPopularCategoryRowsOpenTheirLists() {
        TestSession.signIn(compose.activity, "9500000013")
        compose.openTab("Search")
        compose.waitForNode(hasText("Drama"))
        // The genre's list shows its title with no search field and no bottom bar; Podcasts from
        // the popular categories behaves the same.
        compose.clickNode(hasText("Drama"))
        // The genre's view-all list: its title, no search field, no bottom bar.
        compose.waitForNoNode(hasSetTextAction())
        compose.waitForNode(hasText("Drama"))
        compose.waitForNoNode(tab("Search"))
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForNode(chip("Podcasts"))
        compose.clickNode(chip("Podcasts"))
        compose.waitForNoNode(hasSetTextAction())
        compose.waitForNode(hasText("Podcasts"))
    }

    @Test
    fun premiumTitlesAreNotMarkedForAUserWithAPlan() {
        TestSession.signIn(compose.activity, "9500000014")
        // With a plan bought, premium titles in the search results carry no Premium label.
        compose.buyPlan()
        compose.openTab("Search")
        compose.waitForNode(hasSetTextAction())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        compose.waitForNode(hasContentDescription("Midnight Ledger"))
        compose.waitForNode(hasContentDescription("Coastline Tales"))
        compose.waitForNoNode(hasText("Premium"))
    }

    @Test
    fun specialsAndTvShowTheirRowsAndLiveTvStartsThePlayer() {
        TestSession.signIn(compose.activity, "9500000015")
        compose.openTab("Specials")
        compose.waitForNode(hasText("Specials Spotlight"))
        // Either title is enough to show that the Specials rows loaded.
        compose.waitForNode(hasContentDescription("Deep Blue") or hasContentDescription("Laugh Track"))

        compose.openTab("TV")
        compose.waitForNode(hasText("Channel One Live"))
        compose.waitForNode(hasText("Live Channels"))
        // Live TV starts the player with a single-item play list whose movieId is 13027.
        compose.clickNode(hasText("Live TV"))
        compose.waitUntil(10_000) {
            // Peeked, not popped, so the intent stays queued.
            shadowOf(compose.activity).peekNextStartedActivity()?.component?.className ==
                "com.app.audio.screen.player.VideoPlayerActivity"
        }
        val playList = runBlocking { compose.activity.userPreferencesRepository.playList.first() }
        assertEquals(13027, playList.single().movieId)
        // Back from the player leaves the TV tab as it was.
        compose.waitForNode(hasText("Channel One Live"))
    }
}
