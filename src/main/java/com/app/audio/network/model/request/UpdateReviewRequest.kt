/*
 * Holds edited review fields; the rating is text here, and active defaults to "Y".
 */
package com.app.audio.network.model.request

data class UpdateReviewRequest(
    val active: String = "Y",
    val movieId: Int,
    val rating: String,
    val reviewComments: String,
    val userId: Int
)
