/*
 * Holds one ad record in a data class whose properties are all nullable and default to null.
 */
package com.app.audio.network.model.response

data class Ad(
    val adTargetUrl: String? = null,
    val adType: String? = null,
    val adZoneId: Int? = null,
    val createdBy: String? = null,
    val createdOn: String? = null,
    val description: String? = null,
    val id: Int? = null,
    val imagePath: String? = null,
    val impressions: Any? = null,
    val lastUpdateLogin: Any? = null,
    val linkClicks: Any? = null,
    val modifiedBy: String? = null,
    val modifiedOn: String? = null,
    val name: String? = null,
    val ordering: Int? = null,
    val versionNumber: Int? = null,
    val videoPath: String? = null
)
