package com.app.audio.screen.playlist

import androidx.compose.runtime.Composable

/**
 * Holds one PlayListContent lambda so callers reuse a single instance.
 */
internal object ComposableSingletonsPlayListContentKt {

    // PlayListContent with no-op callbacks and the default for its third parameter
    internal val preview: @Composable () -> Unit = {
        PlayListContent({}, {})
    }
}
