package com.app.audio.screen.player

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.app.audio.theme.CholaOTTTheme
import com.app.audio.theme.FullTheme

/**
 * FullTheme is composed before the player, inside the same Surface.
 */
val `lambda-1`: @Composable () -> Unit = {
    FullTheme()
    VideoPlayerContent()
}

val `lambda-2`: @Composable () -> Unit = { Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background, content = `lambda-1`) }

/**
 * Outermost content: the theme wraps the Surface, so its background colour comes from this theme.
 */
val `lambda-3`: @Composable () -> Unit = { CholaOTTTheme(`lambda-2`) }
