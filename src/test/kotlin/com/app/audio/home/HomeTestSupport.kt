package com.app.audio.home

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performScrollToNode
import com.app.audio.MainActivity
import com.app.audio.TestServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

typealias MainRule = AndroidComposeTestRule<*, MainActivity>

/** Waits until [matcher] shows, scrolling the tab's outer list (the first scrollable) towards it. */
fun MainRule.waitForNode(matcher: SemanticsMatcher) {
    waitUntil(10_000) {
        if (onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()) return@waitUntil true
        runCatching { onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(matcher) }
        false
    }
}

fun MainRule.waitForNoNode(matcher: SemanticsMatcher) {
    waitUntil(10_000) { onAllNodes(matcher).fetchSemanticsNodes().isEmpty() }
}

/** Buys the Basic plan at the stub for the signed-in user: an order, then its paid payment. */
fun MainRule.buyPlan() {
    val token = runBlocking { activity.userPreferencesRepository.token.first() }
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

/** Scrolls [matcher] into view (see [waitForNode]) and clicks it. */
fun MainRule.clickNode(matcher: SemanticsMatcher) {
    waitForNode(matcher)
    onNode(matcher).performClick()
}

/** A bottom-bar tab. */
fun tab(name: String) = hasText(name) and isSelectable()

/** A category chip, not the bottom-bar tab of the same name. */
fun chip(name: String) = hasText(name) and hasClickAction() and !isSelectable()

fun MainRule.openTab(name: String) = clickNode(tab(name))
