/*
 * Holds one subtitle entry for a movie as an immutable value; equality, hashing and copy come from
 * every constructor field.
 */
package com.app.audio.network.model.response

/**
 * Only lastUpdateLogin, modifiedBy, modifiedOn and versionNumber accept null; every other field
 * must be supplied.
 */
data class MovieSubTitle(
    val active: String,
    val createdBy: String,
    val createdOn: String,
    val description: String,
    val language: String,
    val lastUpdateLogin: String?,
    val modifiedBy: String?,
    val modifiedOn: String?,
    val movieId: Int,
    val name: String,
    val ordering: Int,
    val subType: String,
    val subUrl: String,
    val subtitleId: Int,
    val versionNumber: Int?
)
