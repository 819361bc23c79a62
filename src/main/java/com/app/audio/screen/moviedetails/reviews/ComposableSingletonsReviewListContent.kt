/*
 * Stores one composable lambda that draws ReviewListContent with 0 and an empty callback.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.runtime.Composable

object ComposableSingletonsReviewListContent {
    internal val preview: @Composable () -> Unit = {
        ReviewListContent(0, {})
    }
}
