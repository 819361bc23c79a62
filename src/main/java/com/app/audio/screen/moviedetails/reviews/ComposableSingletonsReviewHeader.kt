/*
 * Stores one composable lambda that draws ReviewHeader with two empty callbacks.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.runtime.Composable

object ComposableSingletonsReviewHeader {
    internal val preview: @Composable () -> Unit = {
        ReviewHeader({}, {})
    }
}
