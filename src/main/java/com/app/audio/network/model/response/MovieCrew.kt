/*
 * Holds one crew entry tying an actor and role to a movie; every field is nullable and defaults to
 * null, so an instance can be built with any subset of them.
 */
package com.app.audio.network.model.response

data class MovieCrew(
    val active: String? = null,
    val actor: Actor? = null,
    val crewId: Int? = null,
    val actorRole: String? = null,
    val createdBy: String? = null,
    val createdOn: String? = null,
    val lastUpdateLogin: Any? = null,
    val modifiedBy: Any? = null,
    val modifiedOn: Any? = null,
    val movieActorId: Int? = null,
    val movieId: Int? = null,
    val ordering: Int? = null,
    val versionNumber: Any? = null
)
