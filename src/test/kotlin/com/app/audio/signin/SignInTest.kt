/*
 * Walks a user through sign-in as the app shows it: splash, login, the country picker, OTP entry,
 * profile completion, and signing out and back in. Navigation is checked through the nav
 * controller's current route. The stub server is driven two ways: its log supplies the OTP codes
 * and send counts, and direct HTTP calls prepare accounts. Toasts and the splash delay only
 * advance when the main looper is idled, so the waits here run it. Each test uses its own mobile
 * number or email, so codes and accounts do not carry over between them.
 */
package com.app.audio.signin

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.app.audio.MainActivity
import com.app.audio.TestServer
import com.app.audio.TestSession
import com.app.audio.navigationGraphs.Graph
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.app.audio.home.openTab
import com.app.audio.home.tab

/** Sign-in as a new user does it, from the splash through login, the picker, OTP and profile completion. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SignInTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Null until the activity has a nav controller with a destination.
     */
    private fun route() = compose.activity.navController?.currentDestination?.route

    /**
     * Matches on a prefix because routes such as the OTP screen carry arguments after "otp/".
     */
    private fun waitForRoute(prefix: String) {
        compose.waitUntil(10_000) { route()?.startsWith(prefix) == true }
        // Lets the new screen finish composing before the test touches it.
        compose.waitForIdle()
    }

    /**
     * Reading the property initializes the TestServer object before the splash makes any request.
     */
    private fun toLogin() {
        TestServer.server
        compose.waitForIdle()
        // Four seconds of looper time carry the app past the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitForRoute("login")
    }

    /**
     * The nth text field in tree order; indexes are per screen, so 0 is the mobile number on login
     * and the code on the OTP screen.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    private fun submitMobile(mobile: String) {
        field(0).performTextInput(mobile)
        compose.onNodeWithText("Continue").performClick()
        waitForRoute("otp/")
    }

    private fun verify(code: String) {
        field(0).performTextInput(code)
        compose.onNodeWithText("Verify OTP").performClick()
    }

    /**
     * The timeout is swallowed so the assertion below reports which toast was actually shown.
     */
    private fun waitForToast(text: String) {
        runCatching {
            compose.waitUntil(10_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                ShadowToast.getTextOfLatestToast() == text
            }
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    /**
     * Each code the stub sends adds one log line starting with this prefix.
     */
    private fun codesLogged(username: String) = TestServer.server.log().count { it.startsWith("OTP for $username: ") }

    @Test
    fun indianNumberSignsInWithTheLoggedCode() {
        val mobile = "9400000001"
        // Made before the UI starts, so this number goes to home instead of profile completion.
        completedAccount(mobile)
        toLogin()
        submitMobile(mobile)
        verify(TestServer.otpFor(mobile))
        waitForRoute("home_graph")
        val prefs = compose.activity.userPreferencesRepository
        runBlocking {
            // A successful verify stores both tokens, the logged-in flag and the profile with the
            // entered number.
            assertTrue(prefs.token.first().isNotEmpty())
            assertTrue(prefs.refreshToken.first().isNotEmpty())
            assertTrue(prefs.isLoggedIn().first())
            assertEquals(mobile, prefs.getProfile().first().mobile.toString())
        }
    }

    @Test
    fun badNumberAndBadCodeShowErrorsAndStay() {
        toLogin()
        compose.onNodeWithText("Continue").performClick()
        // Continue with no number shows the validation error without leaving login.
        compose.onNodeWithText("Please enter a valid mobile number").assertExists()
        field(0).performTextInput("5400000002")
        compose.onNodeWithText("Continue").performClick()
        // This number is rejected by the same check.
        compose.onNodeWithText("Please enter a valid mobile number").assertExists()
        assertEquals("login", route())

        // Replacement clears the rejected number first; performTextInput would append to it.
        field(0).performTextReplacement("9400000002")
        compose.onNodeWithText("Continue").performClick()
        waitForRoute("otp/")
        compose.onNodeWithText("Verify OTP").performClick()
        // An empty code is caught on the screen before any request.
        compose.onNodeWithText("Verification code is required").assertExists()
        verify("000000")
        // A wrong code shows the stub's error, keeps the OTP route and saves no login.
        waitForToast("Invalid or expired OTP")
        assertTrue(route()!!.startsWith("otp/"))
        runBlocking { assertFalse(compose.activity.userPreferencesRepository.isLoggedIn().first()) }
    }

    @Test
    fun otherCountrySignsInWithNumberAndEmail() {
        val email = "uk.94000003@example.com"
        toLogin()
        compose.onNodeWithText("India (+91)").performClick()
        waitForRoute("country_selection")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("United Kingdom"))
        compose.onNodeWithText("United Kingdom").performClick()
        waitForRoute("login")
        // The login screen shows the picked country and its dial code.
        compose.onNodeWithText("United Kingdom (+44)").assertExists()
        field(0).performTextInput("7400000003")
        compose.onNodeWithText("Continue").performClick()
        // Outside India the email field is required as well as the number.
        compose.onNodeWithText("Email is required").assertExists()
        field(1).performTextInput(email)
        compose.onNodeWithText("Continue").performClick()
        waitForRoute("otp/")
        // The OTP screen names the email, and the code is sent to it.
        compose.onNodeWithText(email).assertExists()
        verify(TestServer.otpFor(email))
        waitForRoute("profile_completion")
        runBlocking {
            val profile = compose.activity.userPreferencesRepository.getProfile().first()
            assertEquals(email, profile.emailId)
            // The profile keeps the email and the picked country's dial code.
            assertEquals("+44", profile.countryCode)
        }
    }

    @Test
    fun resendWaitsForTheCountdownOnBothPaths() {
        val mobile = "9400000004"
        toLogin()
        submitMobile(mobile)
        resendAfterCountdown(mobile)

        // Back from the OTP screen returns to login with the country unchanged.
        compose.onNodeWithContentDescription("Back").performClick()
        waitForRoute("login")
        compose.onNodeWithText("India (+91)").performClick()
        waitForRoute("country_selection")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Germany"))
        compose.onNodeWithText("Germany").performClick()
        waitForRoute("login")
        val email = "de.94000004@example.com"
        // Replacement drops the Indian number typed earlier.
        field(0).performTextReplacement("15100000004")
        field(1).performTextInput(email)
        compose.onNodeWithText("Continue").performClick()
        waitForRoute("otp/")
        // The email path has the same countdown before a resend is allowed.
        resendAfterCountdown(email)
        verify(TestServer.otpFor(email))
        waitForRoute("profile_completion")
    }

    private fun resendAfterCountdown(username: String) {
        // The count before resending, so exactly one new code can be expected.
        val sent = codesLogged(username)
        compose.onNodeWithText("Resend code in", substring = true).assertExists()
        compose.onNodeWithText("Resend").assertDoesNotExist()
        // 31 s of compose clock carries the countdown past its end, so Resend shows.
        compose.mainClock.advanceTimeBy(31_000)
        compose.onNodeWithText("Resend").performClick()
        // One more code logged for this username shows the resend reached the stub.
        compose.waitUntil(10_000) { codesLogged(username) == sent + 1 }
        // The app's answer restarts the countdown and shows its toast (the last toast may be an earlier one).
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Resend code in", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        // Checked only after the countdown is back, so the toast read is the resend's own.
        assertEquals("OTP sent again", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun firstSignInCompletesTheProfile() {
        val mobile = "9400000005"
        toLogin()
        submitMobile(mobile)
        // A number with no account before is sent to profile completion after the code.
        verify(TestServer.otpFor(mobile))
        waitForRoute("profile_completion")
        compose.onNodeWithText("Complete your profile").assertExists()
        // performScrollTo, because the form runs past the configured screen height.
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        listOf("First name is required", "Last name is required", "Email is required",
            "Please select your gender", "Date of birth is required")
            .forEach { compose.onNodeWithText(it).assertExists() }
        field(0).performTextInput("Asha")
        field(1).performTextInput("Rao")
        field(2).performTextInput("asha.94000005@example.com")
        compose.onNodeWithText("Female").performScrollTo().performClick()
        // There is no 31 February, so the date fails validation though it is well formed.
        field(4).performTextInput("31-02-1990")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        compose.onNodeWithText("Please enter a valid date of birth").assertExists()
        // The day is fixed in place; the other fields keep their values.
        field(4).performTextReplacement("28-02-1990")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        waitForRoute("home_graph")
        runBlocking {
            val profile = compose.activity.userPreferencesRepository.getProfile().first()
            assertEquals("Asha", profile.firstName)
            // Picking Female is stored as gender "1".
            assertEquals("1", profile.gender)
            assertEquals("28-02-1990", profile.dob)
        }
    }

    @Test
    fun signedInUserStartingTheAppSkipsLogin() {
        toLogin()
        // Signed in behind the login screen, without using the UI.
        TestSession.signIn(compose.activity, "9400000006")
        // The app's start again: the root graph back at its start destination, the splash.
        compose.activity.navController!!.navigate(Graph.AUTHENTICATION) { popUpTo(0) { inclusive = true } }
        compose.waitForIdle()
        assertEquals("splash", route())
        // The splash finds the stored login and goes to the tabs instead of login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitForRoute("home_graph")
    }

    @Test
    fun signingInAgainAfterSignOutReturnsToTheTabs() {
        val mobile = "9400000008"
        // Starts signed in, so the Profile tab is reachable at once.
        TestSession.signIn(compose.activity, mobile)
        compose.openTab("Profile")
        waitForNode(hasText("Sign out"))
        compose.onNodeWithText("Sign out").performScrollTo().performClick()
        // The menu graph's own copy of the auth graph, inside the tab host.
        waitForNode(hasText("Continue"))
        field(0).performTextInput(mobile)
        compose.onNodeWithText("Continue").performClick()
        // Waits on the node rather than a route, since these screens are nested in the tab host.
        waitForNode(hasText("Verify OTP"))
        verify(TestServer.otpFor(mobile))
        // Verifying inside the tab host returns to the tab bar, not to the root's home graph.
        waitForNode(tab("Profile"))
        compose.onNodeWithText("Verify OTP").assertDoesNotExist()
        // The new sign-in is saved as logged in again.
        runBlocking { assertTrue(compose.activity.userPreferencesRepository.isLoggedIn().first()) }
    }

    /**
     * Polls for up to ten seconds for any node matching the matcher.
     */
    private fun waitForNode(matcher: SemanticsMatcher) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun termsAndPrivacyOpenFromLogin() {
        toLogin()
        // Terms opens as its own screen, whose text appears once loaded.
        compose.onNodeWithText("Terms & Conditions").performClick()
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("Use of this service means you accept these terms.", substring = true)
                .fetchSemanticsNodes().isNotEmpty()
        }
        // Back from the terms returns to login.
        compose.onNodeWithContentDescription("Back").performClick()
        waitForRoute("login")
        compose.onNodeWithText("Privacy policy").performClick()
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("We keep only what the service needs.", substring = true)
                .fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** An account that signed in before and completed its profile, made at the stub directly. */
    private fun completedAccount(mobile: String) {
        val http = OkHttpClient()
        val gson = Gson()
        // Sends body as JSON, or no body when null, and adds the bearer header only when a token
        // is given.
        fun call(method: String, path: String, body: Any?, token: String? = null): JsonObject {
            val request = Request.Builder().url(TestServer.server.baseUrl() + path)
                .method(method, body?.let { gson.toJson(it).toRequestBody("application/json".toMediaType()) })
            token?.let { request.header("Authorization", "Bearer $it") }
            http.newCall(request.build()).execute().use { return gson.fromJson(it.body!!.string(), JsonObject::class.java) }
        }
        // Registers the number with the stub as a mobile login.
        call("POST", "authentication/api/v1/users/register-or-login", mapOf("loginSource" to "Mobile", "mobileNo" to mobile, "username" to mobile))
        // The code the stub sent this number serves as the password for the login call.
        val login = call("POST", "authentication/api/v1/users/login", mapOf("username" to mobile, "password" to TestServer.otpFor(mobile)))
        val token = login["token"].asString
        // The name saved on this user's record, with the token from the login.
        call("PUT", "user/api/v1/users/${login["userId"].asInt}", mapOf("firstName" to "Ravi", "mobile" to mobile), token)
    }
}
