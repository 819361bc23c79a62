/*
 * Pairs a movie id with a user id, both as Int.
 */
package com.app.audio.network.model.request

data class FavouritesMovieRequest(
    val movieId: Int,
    val userId: Int
)
