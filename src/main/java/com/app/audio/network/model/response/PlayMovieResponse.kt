/*
 * Holds the details needed to start playing a movie or episode, such as its URL and initial seek
 * time; every field may be null.
 */
package com.app.audio.network.model.response

data class PlayMovieResponse(
    val contentType: String? = null,
    val episodeId: Int? = null,
    val initialSeekTime: Int? = null,
    val movieName: String? = null,
    val moviePlayId: Int? = null,
    val movieUrl: String? = null,
    val orderNo: Any? = null,
    val seasonId: Int? = null,
    val stoken: String? = null
)
