/*
 * Models one ad zone record with its ads and per-platform enable flags; every property is nullable
 * and defaults to null, so an instance can be built with any subset of fields.
 */
package com.app.audio.network.model.response

/**
 * Both the ads list and its entries may be null, so readers must check each; the platform flags
 * are strings, not booleans.
 */
data class AdZones(
    val active: String? = null,
    val ads: List<Ad?>? = null,
    val androidMobileEnabled: String? = null,
    val androidTvEnabled: String? = null,
    val code: String? = null,
    val createdBy: String? = null,
    val createdOn: String? = null,
    val description: String? = null,
    val fireTvEnabled: String? = null,
    val id: Int? = null,
    val iosMobileEnabled: String? = null,
    val iosTvEnabled: String? = null,
    val lastUpdateLogin: Any? = null,
    val lgTvEnabled: String? = null,
    val modifiedBy: String? = null,
    val modifiedOn: String? = null,
    val name: String? = null,
    val ordering: Int? = null,
    val rokuTvEnabled: String? = null,
    val samsungTvEnabled: String? = null,
    val versionNumber: Int? = null,
    val websiteEnabled: String? = null
)
