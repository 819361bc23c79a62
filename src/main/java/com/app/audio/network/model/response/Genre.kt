/*
 * Holds one genre record read from a network response.
 */
package com.app.audio.network.model.response

/**
 * Every property is nullable, and the generated equals compares all twelve values.
 */
data class Genre(
    val bgColor: String?,
    val createdBy: String?,
    val createdOn: String?,
    val genreDescription: String?,
    val thumbnail: String?,
    val genreId: Int?,
    val genreName: String?,
    val lastUpdateLogin: String?,
    val modifiedBy: String?,
    val modifiedOn: String?,
    val ordering: Int?,
    val versionNumber: Int?
)
