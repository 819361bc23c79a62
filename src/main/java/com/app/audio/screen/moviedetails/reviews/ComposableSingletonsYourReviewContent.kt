package com.app.audio.screen.moviedetails.reviews

import androidx.compose.runtime.Composable

object ComposableSingletonsYourReviewContent {
    /**
     * Both numeric arguments fixed at 0; the callback does nothing.
     */
    internal val lambda1: @Composable () -> Unit = {
        YourReviewContent(0, 0, {})
    }
}
