/*
 * Runs MainActivity under Robolectric against TestServer, and each test signs in with its own
 * mobile number first. The genre test pages through a title grid and reads the server's request
 * log to show that loading stops after a short last page. The other two tests check which titles
 * or rows a collection or category list shows. waitFor matches visible text, or with description
 * set a content description, which is how the tests find titles.
 */
package com.app.audio.viewall

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import com.app.audio.MainActivity
import com.app.audio.TestServer
import com.app.audio.TestSession
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.app.audio.home.openTab
import com.app.audio.home.waitForNode

/** View-all and category lists, opened from the Home and Search tabs. */
@RunWith(RobolectricTestRunner::class)
class ViewAllTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun waitFor(text: String, description: Boolean = false) =
        compose.waitForNode(if (description) hasContentDescription(text) else hasText(text))

    /**
     * The count includes requests made before this point, so the genre test compares two readings
     * rather than an absolute number.
     */
    private fun searches() = TestServer.server.log().count { it.startsWith("GET ") && it.contains("movies/search") }

    @Test
    fun genreViewAllLoadsMoreOnScrollStopsAtLastPageAndOpensDetails() {
        TestSession.signIn(compose.activity, "9600000001")
        compose.openTab("Search")
        // Music is the fourth genre, past the right edge of the genre row.
        waitFor("Drama")
        // Polls for up to 10 seconds until Music is composed, or until a scroll to it on a
        // scrollable node containing Drama succeeds. runCatching turns a failed scroll into false,
        // so polling continues.
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("Music")).fetchSemanticsNodes().isNotEmpty() || runCatching {
                compose.onAllNodes(hasScrollToNodeAction() and hasAnyDescendant(hasText("Drama"))).onLast()
                    .performScrollToNode(hasText("Music"))
            }.isSuccess
        }
        compose.onNodeWithText("Music").performClick()
        // Genre 4 holds 23 titles: a full first page of 20, then 3.
        waitFor("Quiet Hour 01", description = true)
        // onNode needs exactly one match, so the title grid must be the only node offering
        // scroll-to-index.
        val grid = compose.onNode(hasScrollToIndexAction())
        // Index 19 is the last item of the first 20-title page; reaching it brings in the second
        // page.
        grid.performScrollToIndex(19)
        compose.waitUntil(10_000) {
            // Index 22 exists only once the second page has arrived, so the scroll is retried
            // until title 21 is in the tree.
            runCatching { grid.performScrollToIndex(22) }
            compose.onAllNodes(hasContentDescription("Quiet Hour 21")).fetchSemanticsNodes().isNotEmpty()
        }
        // Idling first lets any request started by reaching the end land in the log before the
        // baseline is read.
        compose.waitForIdle()
        val afterLastPage = searches()
        // Leaving the end and coming back re-crosses it; with all 23 titles loaded, no further
        // search may follow.
        grid.performScrollToIndex(0)
        grid.performScrollToIndex(22)
        compose.waitForIdle()
        assertEquals("no page is asked for after the last one", afterLastPage, searches())

        // A title from the second page must open its details, shown by its description text.
        compose.onNodeWithContentDescription("Quiet Hour 21").performClick()
        waitFor("An episode of the Quiet Hour music podcast.")
    }

    @Test
    fun homeCollectionViewAllListsTheCollection() {
        TestSession.signIn(compose.activity, "9600000002")
        waitFor("Top Picks")
        compose.onNodeWithText("Top Picks").performClick()
        // After Night Shift appears, the other members are checked at once; assertExists does not
        // wait.
        waitFor("Night Shift", description = true)
        listOf("Silent River", "Midnight Ledger", "Paper Kites").forEach {
            compose.onNodeWithContentDescription(it).assertExists()
        }
    }

    @Test
    fun searchCategoryOpensItsList() {
        TestSession.signIn(compose.activity, "9600000003")
        compose.openTab("Search")
        waitFor("Movies")
        compose.onNodeWithText("Movies").performClick()
        // Category 1: its collection rows (Top Picks; Archive is inactive).
        waitFor("Top Picks")
        // This runs only after Top Picks has appeared, so the row list has loaded when Archive's
        // absence is checked.
        compose.onNodeWithText("Archive").assertDoesNotExist()
    }
}
