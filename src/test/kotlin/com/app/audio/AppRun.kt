package com.app.audio

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The program's start under Robolectric (the host here): the stub server, then MainActivity with
 * MyApp, printing what the screen shows. Run by the README's start command, not by `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun show(title: String) {
        compose.waitForIdle()
        println("=== $title (route ${compose.activity.navController?.currentDestination?.route})")
        println(compose.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
    }

    @Test
    fun run() {
        TestServer.server
        show("start")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        show("after the splash")
    }
}
