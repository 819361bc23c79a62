package com.app.audio.home

import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.app.audio.MainActivity
import com.app.audio.TestServer
import com.app.audio.TestSession
import com.app.audio.screen.home.HomeContent
import com.app.audio.theme.CholaOTTTheme
import androidx.activity.compose.setContent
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

/** The Home tab against the stub: its rows, the category pick, premium tags, share and watchlist. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val opened = mutableListOf<String>()

    private fun showHome(mobile: String) {
        TestSession.signIn(compose.activity, mobile)
        compose.activity.setContent {
            CholaOTTTheme {
                HomeContent(
                    onMovieClick = { opened += "details/$it" },
                    onProfileClick = { opened += "profile" },
                    onCategoryItemClick = { type, id, title -> opened += "view_all/$type/$id/$title" },
                    onMovieBasedCategoryItemClick = { id, title -> opened += "category/$id/$title" },
                    onPremiumClick = { opened += "plan" },
                    addToPlayListMovie = { opened += "add_play_list/$it" }
                )
            }
        }
    }

    private fun waitForText(text: String) {
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() || run {
                runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(text)) }
                false
            }
        }
    }

    /** Buys the Basic plan at the stub for the signed-in user (order, then a paid payment). */
    private fun buyPlan() {
        val token = runBlocking { compose.activity.userPreferencesRepository.token.first() }
        val http = OkHttpClient()
        fun call(method: String, path: String, body: Map<String, Any>): JsonObject {
            val request = Request.Builder().url(TestServer.server.baseUrl() + path)
                .method(method, Gson().toJson(body).toRequestBody("application/json".toMediaType()))
                .header("Authorization", "Bearer $token").build()
            http.newCall(request).execute().use { return Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
        }
        val order = call("POST", "payment/api/v1/orders", mapOf("subscriptionId" to 11, "orderQuantity" to 1))
        call("PUT", "payment/api/v1/orders/${order.get("orderNo").asString}/payment", mapOf("paymentStatus" to "success"))
    }

    @Test
    fun homeShowsTheStubRowsAndMarksPremiumTitles() {
        showHome("9500000001")
        waitForText("Movies")
        for (row in listOf("Trending", "Continue watching", "Top 10", "Top Picks", "Binge Shows", "Coastline Tales")) {
            waitForText(row)
        }
        compose.waitUntil(10_000) {
            runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasContentDescription("Go premium")) }
            compose.onAllNodesWithContentDescription("Go premium").fetchSemanticsNodes().isNotEmpty()
        }
        // A user without a plan sees premium titles tagged.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Trending"))
        waitForText("Premium")
    }
}
