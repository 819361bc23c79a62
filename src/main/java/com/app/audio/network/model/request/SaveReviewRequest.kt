/*
 * Holds one review's movie, integer rating, comment text and user as a single value.
 */
package com.app.audio.network.model.request

data class SaveReviewRequest(
    val movieId: Int,
    val rating: Int,
    val reviewComments: String,
    val userId: Int
)
