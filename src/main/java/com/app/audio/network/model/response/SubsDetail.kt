/*
 * Holds one detail record whose fields all default to null, so an instance can be built with any
 * subset of them set.
 */
package com.app.audio.network.model.response

data class SubsDetail(
    val active: String? = null,
    val createdBy: String? = null,
    val createdOn: String? = null,
    val description: String? = null,
    val feature: String? = null,
    val id: Int? = null,
    val inclExcl: String? = null,
    val lastUpdateLogin: Any? = null,
    val modifiedBy: String? = null,
    val modifiedOn: String? = null,
    val ordering: Int? = null,
    val subsId: Int? = null,
    val versionNumber: Int? = null
)
