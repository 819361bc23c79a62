/*
 * Shows the video player in a full-screen window that keeps the screen on and is marked secure,
 * then hands all drawing to the themed player composable. When the activity is destroyed, it
 * clears the timer held by Util.
 */
package com.app.audio.screen.player

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.utility.Util
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class VideoPlayerActivity : Hilt_VideoPlayerActivity(){

    /**
     * Hilt fills this during super.onCreate, so it can be read only after that call.
     */
    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Blocks screenshots and the window's display on non-secure screens.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // With immersive sticky, a swipe shows the bars only briefly before they hide again.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN

        setContent(content = themedPlayerScreen)
    }

    override fun onDestroy() {
        super.onDestroy()

        Util.removeTimer()

    }
}
