/*
 * Describes one season of a movie: its identifiers, ordering, audit fields and its list of
 * episodes.
 */
package com.app.audio.network.model.response

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * fields.
 */
data class MovieSeason(
    val active: String? = null,
    val createdBy: String? = null,
    val createdOn: String? = null,
    val description: Any? = null,
    val lastUpdateLogin: Any? = null,
    val modifiedBy: String? = null,
    val modifiedOn: String? = null,
    val movieEpisodes: List<MovieEpisode>? = null,
    val movieId: Int? = null,
    val name: String? = null,
    val noOfEpisodes: Int? = null,
    val ordering: Int? = null,
    val seasonId: Int? = null,
    val thumbnail: Any? = null,
    val versionNumber: Int? = null
)
