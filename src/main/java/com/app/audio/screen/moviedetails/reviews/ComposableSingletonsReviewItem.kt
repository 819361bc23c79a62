/*
 * Stores one composable lambda that draws ReviewItem for a Review constructed with no arguments.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.runtime.Composable

import com.app.audio.network.model.response.Review

object ComposableSingletonsReviewItem {
    internal val preview: @Composable () -> Unit = {
        ReviewItem(Review())
    }
}
