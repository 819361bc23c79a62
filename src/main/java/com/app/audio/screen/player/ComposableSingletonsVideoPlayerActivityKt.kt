/*
 * Builds the player screen as nested composable lambdas: the app theme wraps a full-size surface
 * in the theme background color, which draws FullTheme and then the video content.
 */
package com.app.audio.screen.player

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.app.audio.theme.CholaOTTTheme
import com.app.audio.theme.FullTheme

val playerScreen: @Composable () -> Unit = {
    FullTheme()
    VideoPlayerContent()
}

val playerSurface: @Composable () -> Unit = { Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background, content = playerScreen) }

/**
 * The outermost layer, passed to setContent by the activity.
 */
val themedPlayerScreen: @Composable () -> Unit = { CholaOTTTheme(playerSurface) }
