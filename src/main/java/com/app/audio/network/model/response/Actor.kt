/*
 * Holds one actor record in a data class whose properties are all nullable and default to null, so
 * any subset of fields can be supplied.
 */
package com.app.audio.network.model.response

data class Actor(
    val actorDescription: String? = null,
    val actorId: Int? = null,
    val actorImage: String? = null,
    val actorName: String? = null,
    val createdBy: String? = null,
    val createdOn: String? = null,
    val lastUpdateLogin: Any? = null,
    val modifiedBy: Any? = null,
    val modifiedOn: String? = null,
    val ordering: Int? = null,
    val primaryRole: String? = null,
    val versionNumber: Int? = null
)
