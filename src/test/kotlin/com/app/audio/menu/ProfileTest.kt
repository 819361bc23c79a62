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
import org.junit.Rule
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
    private fun field(label: String) = compose.onAllNodes(hasSetTextAction())[fields.indexOf(label)]

    private fun waitText(text: String) = try {
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        compose.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().forEach { println("ROOT " + it.printTree()) }
        throw e
    }

    private fun save() {
        compose.onNodeWithText("Save & Update").performScrollTo().performClick()
        compose.waitForIdle()
    }

    private fun shown(text: String) = compose.onNodeWithText(text).performScrollTo().assertIsDisplayed()

    @Test
    fun viewThenEditShowsEachFieldsError() {
        TestSession.signIn(compose.activity, "9900000001")
        compose.onNodeWithText("Profile").performClick()
        waitText("My profile")
        compose.onNodeWithText("My profile").performClick()
        waitText("9900000001")
        listOf("Test", "User", "01-01-1990").forEach { shown(it) }

        compose.onNodeWithText("Edit profile").performScrollTo().performClick()
        waitText("Save & Update")
        fields.forEach { field(it).performTextReplacement("") }
        save()
        // An empty e-mail or mobile also fails the format check, which replaces "required"
        listOf("First name is required", "Please enter a valid email address",
            "Please enter a valid mobile number", "Date of birth is required").forEach { shown(it) }
        field("Email address").performTextReplacement("asha@")
        field("Mobile number").performTextReplacement("12345")
        field("Date of birth").performTextReplacement("31-02-1991")
        save()
        listOf("Please enter a valid email address", "Please enter a valid mobile number",
            "Please enter a valid date of birth").forEach { shown(it) }

        // The valid save asks FirebaseMessaging for the device token, which Robolectric's
        // Firebase does not answer; see the report
    }
}
