/*
 * Exercises the Profile tab's menu in a Robolectric-hosted MainActivity: the header and plan, each
 * menu item's screen, the photo upload, paged transaction history, sign out and account deletion.
 * Tests sign in a fresh mobile number through TestSession and treat a visible "Sign out" as proof
 * that the menu is on screen. stubCall and stubLogin seed and check state at the stub server, and
 * TestServer.server.log() shows which requests the app itself made. signedOut checks both the
 * logged-in flag and the stored token, so sign out and deletion are confirmed in storage as well
 * as in the UI.
 */
package com.app.audio.menu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import com.app.audio.MainActivity
import com.app.audio.TestServer
import com.app.audio.TestSession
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

/** The Profile tab's menu: header and plan, its items, photo, transactions, sign out and delete account. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Reports whether any node has the text, without asserting or scrolling, so it can be polled
     * inside waitUntil.
     */
    private fun has(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    private fun waitText(text: String) = compose.waitUntil(10_000) { has(text) }

    private fun openMenu(mobile: String) {
        // Sign-in has to come first, because the Profile tab is only reachable for a signed-in
        // user.
        TestSession.signIn(compose.activity, mobile)
        compose.onNodeWithText("Profile").performClick()
        waitText("Sign out")
    }

    private fun back() {
        // onBackPressed must run on the main thread; waiting for "Sign out" afterwards makes sure
        // each item's check starts from the menu.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitText("Sign out")
    }

    /**
     * Scrolling first lets the test reach items that sit below the visible part of the menu.
     */
    private fun item(name: String) = compose.onNodeWithText(name).performScrollTo().performClick()

    private fun signedOut() = runBlocking {
        // Both conditions must hold: the logged-in flag is false and the stored token is empty.
        !compose.activity.userPreferencesRepository.isLoggedIn().first() &&
            compose.activity.userPreferencesRepository.token.first().isEmpty()
    }

    @Test
    fun menuShowsProfileAndPlanAndEachItemOpensItsScreen() {
        TestSession.signIn(compose.activity, "9900000010")
        // A paid monthly Basic plan, bought at the stub
        val order = stubCall(compose.activity, "POST", "payment/api/v1/orders", mapOf("subscriptionId" to 11)).second
        stubCall(compose.activity, "PUT", "payment/api/v1/orders/${order["orderNo"].asString}/payment", mapOf("paymentStatus" to "success"))
        compose.onNodeWithText("Profile").performClick()
        waitText("Test User")
        waitText("Basic")
        compose.onNodeWithText("9900000010").assertExists()
        // The header photo is found by its "Profile" content description, which is separate from
        // the tab's "Profile" text.
        compose.onNodeWithContentDescription("Profile").assertExists()

        // Each item leaves the menu for its own screen; the static pages show the stub's text
        val screens = listOf(
            "My profile" to "Edit profile", "Watchlist" to null, "Favourites" to null, "Downloads" to null,
            "Settings" to "Delete account", "Transaction history" to null,
            "Terms & Conditions" to "Use of this service means you accept these terms.",
            "Privacy policy" to "We keep only what the service needs.",
            "About" to "Audio and video streaming.", "Contact us" to "Write to support@example.com.")
        screens.forEach { (name, shows) ->
            item(name)
            compose.waitUntil(10_000) {
                // For items paired with null, leaving the menu is enough; otherwise the screen
                // must also show the given text, matched as a substring.
                !has("Sign out") && (shows == null || compose.onAllNodes(hasText(shows, substring = true)).fetchSemanticsNodes().isNotEmpty())
            }
            // Each item starts from the menu, so the test returns to it before opening the next
            // one.
            back()
        }
    }

    @Test
    fun photoPickedFromGalleryUploadsToTheStub() {
        openMenu("9900000011")
        compose.onNodeWithContentDescription("Pick image from").performClick()
        compose.onNodeWithText("Gallery").performClick()
        compose.waitForIdle()
        val activity = shadowOf(compose.activity)
        // Picking Gallery must start a GET_CONTENT request for a result, which the test answers
        // below.
        val request = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // A 64-byte file is written to the cache directory as the picked image.
        val picked = File(compose.activity.cacheDir, "picked.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // receiveResult delivers RESULT_OK with the file's Uri as if a gallery app had answered;
        // it runs on the main thread like a real activity result.
        compose.runOnUiThread { activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked))) }
        // The upload is confirmed from the stub's request log: a POST to the user's image path,
        // for any numeric user id, that got 200.
        compose.waitUntil(10_000) { TestServer.server.log().any { it.matches(Regex("POST /user/api/v1/users/\\d+/image -> 200")) } }
        val profile = stubCall(compose.activity, "GET", "user/api/v1/users/me").second
        // The stored image URL must point under the stub's user media path, which shows that the
        // upload was saved to the profile.
        assertTrue(profile["userImage"].asString.contains("/public/media/users/"))
    }

    @Test
    fun transactionHistoryPagesAndOpensADetail() {
        TestSession.signIn(compose.activity, "9900000012")
        val orderNos = (1..12).map {
            // Twelve orders are created in order, so orderNos[11] is the newest and orderNos[0]
            // the oldest.
            stubCall(compose.activity, "POST", "payment/api/v1/orders", mapOf("subscriptionId" to 11)).second["orderNo"].asString
        }
        compose.onNodeWithText("Profile").performClick()
        waitText("Sign out")
        item("Transaction history")
        // Newest first; the first page holds 10, the 11th and 12th come when the list end shows
        waitText(orderNos[11])
        // With newest first and 10 per page, the oldest order is not on the first page.
        assertFalse(has(orderNos[0]))
        // Scrolling to index 9, the last row of the first page, shows the list end, which should
        // request the next page.
        compose.onNodeWithTag("transactions").performScrollToIndex(9)
        // performScrollToIndex(11) throws until a twelfth row exists; runCatching turns that into
        // false, so the wait repeats until the second page has loaded.
        compose.waitUntil(10_000) { compose.onNodeWithTag("transactions").fetchSemanticsNode().children.size > 0 && runCatching { compose.onNodeWithTag("transactions").performScrollToIndex(11) }.isSuccess }
        waitText(orderNos[0])
        compose.onNodeWithText(orderNos[0]).performClick()
        waitText("Summary")
        // The detail screen is expected to show the order number in exactly two places.
        compose.onAllNodesWithText(orderNos[0]).assertCountEquals(2)
    }

    @Test
    fun signOutReachesLoginAndARestartStaysSignedOut() {
        openMenu("9900000013")
        item("Sign out")
        // The menu must be gone and storage must read signed out before the restart below.
        compose.waitUntil(10_000) { !has("Sign out") && signedOut() }
        // A fresh start: the splash (3 s) sends the signed-out user to login
        ActivityScenario.launch(MainActivity::class.java).use { restarted ->
            var route: String? = null
            compose.waitUntil(15_000) {
                // Each poll advances the paused main looper by 500 ms, so the 3 s splash delay
                // passes within the 15 s wait.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                // The route is read inside onActivity because the activity is only reachable
                // there.
                restarted.onActivity { route = it.navController?.currentDestination?.route }
                route == "login"
            }
        }
        // The restart must not have signed the user back in.
        assertTrue(signedOut())
    }

    @Test
    fun deleteAccountConfirmedRemovesTheUserAndReachesLogin() {
        openMenu("9900000014")
        item("Delete account")
        waitText("Delete account?")
        // The confirm button has the same text as the menu item; onLast picks the dialog's button.
        compose.onAllNodesWithText("Delete account").onLast().performClick()
        compose.waitUntil(10_000) { !has("Sign out") && signedOut() }
        // The request log shows that the app itself sent the DELETE and that the stub accepted it.
        assertTrue(TestServer.server.log().contains("DELETE /user/api/v1/users/me -> 200"))
        // A sign-in attempt for the deleted number now gets 404, so the account is gone at the
        // stub.
        assertEquals(404, stubLogin("9900000014"))
    }

    @Test
    fun settingsDeleteAccountAsksThenReachesLogin() {
        openMenu("9900000015")
        item("Settings")
        waitText("Delete account")
        compose.onNodeWithText("Delete account").performClick()
        waitText("Delete account?")
        // Cancel closes the dialog; the account is checked to still exist only implicitly, by
        // deleting it afterwards.
        compose.onNodeWithText("Cancel").performClick()
        compose.waitForIdle()
        assertFalse(has("Delete account?"))
        compose.onNodeWithText("Delete account").performClick()
        // As in the menu test, onLast targets the dialog's confirm button rather than the Settings
        // entry.
        compose.onAllNodesWithText("Delete account").onLast().performClick()
        compose.waitUntil(10_000) { !has("Settings") && signedOut() }
        assertEquals(404, stubLogin("9900000015"))
    }
}
