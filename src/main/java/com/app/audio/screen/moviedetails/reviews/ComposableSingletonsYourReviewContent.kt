/*
 * Stores one composable lambda that draws YourReviewContent with two zeros and an empty callback.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.runtime.Composable

object ComposableSingletonsYourReviewContent {
    internal val preview: @Composable () -> Unit = {
        YourReviewContent(0, 0, {})
    }
}
