package com.app.audio.menu

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
import com.app.audio.MainActivity
import com.app.audio.TestSession
import com.app.audio.screen.profile.ProfileViewContent
import com.app.audio.screen.profile.edit.EditProfileContent
import com.app.audio.theme.CholaOTTTheme
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    // The edit form's text fields, in screen order
    private val fields = listOf("First name", "Last name", "Email address", "Mobile number", "Date of birth")
    private fun field(label: String) = compose.onAllNodes(hasSetTextAction())[fields.indexOf(label)]

    // What the manifest's FirebaseInitProvider does on a device (Robolectric does not start it)
    @Before
    fun firebase() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
    }

    private fun save() {
        compose.onNodeWithText("Save & Update").performScrollTo().performClick()
        compose.waitForIdle()
    }

    private fun shown(text: String) = compose.onNodeWithText(text).performScrollTo().assertIsDisplayed()

    @Test
    fun editShowsErrorsThenSaves() {
        TestSession.signIn(compose.activity, "9900000001")
        var back = 0
        var vm: com.app.audio.screen.profile.edit.EditProfileVM? = null
        compose.activity.setContent { CholaOTTTheme { vm = androidx.hilt.navigation.compose.hiltViewModel(); EditProfileContent({ back++ }, vm!!) } }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Test")).fetchSemanticsNodes().isNotEmpty() }
        field("First name").performTextReplacement("")
        field("Email address").performTextReplacement("")
        field("Mobile number").performTextReplacement("")
        field("Date of birth").performTextReplacement("")
        save()
        // An empty e-mail or mobile fails the format check too, which replaces "required"
        listOf("First name is required", "Please enter a valid email address",
            "Please enter a valid mobile number", "Date of birth is required").forEach { shown(it) }
        field("Email address").performTextReplacement("asha@")
        field("Mobile number").performTextReplacement("12345")
        field("Date of birth").performTextReplacement("31-02-1991")
        save()
        listOf("Please enter a valid email address", "Please enter a valid mobile number",
            "Please enter a valid date of birth").forEach { shown(it) }
        field("First name").performTextReplacement("Asha")
        field("Email address").performTextReplacement("asha@example.com")
        field("Mobile number").performTextReplacement("9900000001")
        field("Date of birth").performTextReplacement("02-03-1991")
        compose.onNodeWithText("Female").performClick()
        save()
        val t0 = System.nanoTime()
        try { compose.waitUntil(20_000) { back == 1 } } finally { println("STATE " + vm!!.uiState.value) }
        println("SAVE took " + (System.nanoTime() - t0) / 1_000_000 + " ms")
        compose.activity.setContent { CholaOTTTheme { ProfileViewContent({}, {}) } }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Asha")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("asha@example.com").assertIsDisplayed()
        compose.onNodeWithText("Female").assertIsDisplayed()
    }
}
