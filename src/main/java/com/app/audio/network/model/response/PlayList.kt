package com.app.audio.network.model.response

/**
 * movie is mutable so a removed entry can be dropped in place.
 */
data class PlayList(
    val id: Int? = null,
    val movie: MutableList<Movie>? = null,
    val name: String? = null
)
