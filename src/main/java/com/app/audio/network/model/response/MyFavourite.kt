/*
 * Holds one record that links a userId to a movieId, with the full Movie optionally attached.
 */
package com.app.audio.network.model.response

/**
 * Every field defaults to null, and several are typed Any?, so callers must cast them before use.
 */
data class MyFavourite(
    val createdBy: String? = null,
    val createdOn: String? = null,
    val lastUpdateLogin: Any? = null,
    val modifiedBy: Any? = null,
    val modifiedOn: Any? = null,
    val movie: Movie? = null,
    val movieFavouriteId: Int? = null,
    val movieId: Int? = null,
    val userId: Int? = null,
    val versionNumber: Any? = null
)
