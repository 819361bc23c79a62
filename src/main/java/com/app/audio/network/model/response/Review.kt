/*
 * Describes one movie review: its rating, comments, ids, creation and modification fields, and
 * optionally the related Movie and User objects; every field is nullable and defaults to null.
 */
package com.app.audio.network.model.response

data class Review(
    val active: String? = null,
    val createdBy: String? = null,
    val createdOn: String? = null,
    val lastUpdateLogin: Any? = null,
    val modifiedBy: Any? = null,
    val modifiedOn: Any? = null,
    val movieId: Int? = null,
    val movieReviewId: Int? = null,
    val movies: Movie? = null,
    val rating: Int? = null,
    val reviewComments: String? = null,
    val user: User? = null,
    val userId: Int? = null,
    val versionNumber: Any? = null
)
