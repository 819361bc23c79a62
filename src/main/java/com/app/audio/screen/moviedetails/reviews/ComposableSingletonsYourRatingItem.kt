/*
 * Stores one composable lambda that draws YourRatingItem with 3.0f and an empty callback.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.runtime.Composable

object ComposableSingletonsYourRatingItem {
    internal val preview: @Composable () -> Unit = {
        YourRatingItem(3.0f, {})
    }
}
