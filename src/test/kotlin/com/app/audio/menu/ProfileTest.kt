/*
 * Walks the profile flow in a Robolectric-hosted MainActivity: the Profile tab, My profile's
 * read-only view, then the edit form with two failing saves and one valid save. field reaches
 * inputs by position among all nodes that accept text, so it depends on the form showing exactly
 * these five inputs in this order and no other editable text. Every check scrolls the text into
 * view and asserts it is displayed, and the saved values are compared against the profile the stub
 * returns.
 */
package com.app.audio.menu

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.app.audio.MainActivity
import com.app.audio.TestSession
import org.junit.Assert.assertEquals
import android.os.Looper
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** View the profile from the Profile tab, then edit it: each field's errors, then a valid save. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    // The edit form's text fields, in screen order
    private val fields = listOf("First name", "Last name", "Email address", "Mobile number", "Date of birth")
    /**
     * The label only chooses an index in fields; an unknown label gives -1, which fails the
     * lookup.
     */
    private fun field(label: String) = compose.onAllNodes(hasSetTextAction())[fields.indexOf(label)]

    private fun has(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun waitText(text: String) = compose.waitUntil(10_000) { has(text) }

    private fun save() {
        compose.onNodeWithText("Save & Update").performScrollTo().performClick()
        // waitForIdle lets validation messages or the save's result render before the next check.
        compose.waitForIdle()
    }

    /**
     * Scrolling first means a message far down the form still counts as displayed.
     */
    private fun shown(text: String) = compose.onNodeWithText(text).performScrollTo().assertIsDisplayed()

    @Test
    fun viewThenEditWithErrorsThenSaveShowsOnProfile() {
        TestSession.signIn(compose.activity, "9900000001")
        compose.onNodeWithText("Profile").performClick()
        waitText("My profile")
        compose.onNodeWithText("My profile").performClick()
        waitText("9900000001")
        // Shows the name and birth date the signed-in test user already has.
        listOf("Test", "User", "01-01-1990").forEach { shown(it) }

        compose.onNodeWithText("Edit profile").performScrollTo().performClick()
        waitText("Save & Update")
        // Every field is cleared so that each one's empty-input error appears on the next save.
        fields.forEach { field(it).performTextReplacement("") }
        save()
        // An empty e-mail or mobile also fails the format check, which replaces "required"
        listOf("First name is required", "Please enter a valid email address",
            "Please enter a valid mobile number", "Date of birth is required").forEach { shown(it) }
        field("Email address").performTextReplacement("asha@")
        field("Mobile number").performTextReplacement("12345")
        // Each value is well formed but invalid, so the format checks fail rather than the
        // required checks.
        field("Date of birth").performTextReplacement("31-02-1991")
        save()
        listOf("Please enter a valid email address", "Please enter a valid mobile number",
            "Please enter a valid date of birth").forEach { shown(it) }

        field("First name").performTextReplacement("Asha")
        field("Last name").performTextReplacement("Rao")
        field("Email address").performTextReplacement("asha.99000001@example.com")
        field("Mobile number").performTextReplacement("9900000001")
        field("Date of birth").performTextReplacement("02-03-1991")
        // Picking Female changes the gender, which the stub stores and the view shows afterwards.
        compose.onNodeWithText("Female").performScrollTo().performClick()
        save()
        // Saved: back on the profile (its "Edit profile" button), which shows what the stub stored
        compose.waitUntil(15_000) {
            // Each poll advances the main looper by 100 ms, so the save's network call and the
            // navigation back can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            !has("Save & Update") && has("Edit profile")
        }
        listOf("Asha", "Rao", "asha.99000001@example.com", "Female", "02-03-1991").forEach { shown(it) }
        val stored = stubCall(compose.activity, "GET", "user/api/v1/users/me").second
        assertEquals("Asha", stored["firstName"].asString)
        // The stub stores the Female choice as gender "1".
        assertEquals("1", stored["gender"].asString)
    }
}
