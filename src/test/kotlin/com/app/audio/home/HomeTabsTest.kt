package com.app.audio.home

import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.app.audio.MainActivity
import com.app.audio.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Home tab after sign-in, against the stub: rows, category pick, premium tags, share, watchlist. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun homeShowsTheStubRowsAndMarksPremiumTitles() {
        TestSession.signIn(compose.activity, "9500000001")
        compose.waitForNode(chip("Movies"))
        for (row in listOf("Continue watching", "Trending", "Top 10", "Top Picks", "Binge Shows", "Coastline Tales")) {
            compose.waitForNode(hasText(row))
        }
        // A banner title and both ad zones (their ads are named after the stub's ads).
        compose.waitForNode(hasContentDescription("Festival offer"))
        compose.waitForNode(hasContentDescription("Go premium"))
        // A user without a plan sees premium titles (svod/tvod "Y") tagged.
        compose.waitForNode(hasText("Premium"))
    }

    @Test
    fun pickingACategoryReloadsTheRows() {
        TestSession.signIn(compose.activity, "9500000002")
        compose.waitForNode(hasText("Top Picks"))
        compose.clickNode(chip("Specials"))
        // Only category 6's collection is left.
        compose.waitForNoNode(hasText("Top Picks"))
        compose.waitForNode(hasText("Specials Spotlight"))
        compose.waitForNoNode(hasText("Binge Shows"))
        // Trending's view-all keeps the picked category; with none picked it lists all trending titles.
        compose.clickNode(chip("Specials"))
        compose.waitForNode(hasText("Top Picks"))
        compose.waitForNode(hasText("Trending"))
        compose.clickNode(hasText("Trending"))
        compose.waitForNode(hasContentDescription("Coastline Tales"))
    }

    @Test
    fun shareABannerTitleAndAddItToTheWatchlist() {
        TestSession.signIn(compose.activity, "9500000004")
        compose.waitForNode(hasContentDescription("Share"))
        compose.onAllNodesWithContentDescription("Share").onFirst().performClick()
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.isNotBlank())

        compose.onAllNodesWithContentDescription("Add to watchlist").onFirst().performClick()
        compose.waitForNode(hasText("Create watchlist"))
    }
}
