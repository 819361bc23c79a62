/*
 * Holds integer episode, movie and season ids next to an IP address string.
 */
package com.app.audio.network.model.request

data class PlayMovieRequest(
    val episodeId: Int,
    val ipAddress: String,
    val movieId: Int,
    val seasonId: Int
)
