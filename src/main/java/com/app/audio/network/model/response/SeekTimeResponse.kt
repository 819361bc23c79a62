/*
 * Holds one playback record tying a user to a movie, season and episode, with the seek position
 * and play start and end times.
 */
package com.app.audio.network.model.response

/**
 * Fields typed Any accept any non-null value, so readers must check or cast them before use.
 */
data class SeekTimeResponse(
    val country: String,
    val createdBy: String,
    val createdOn: String,
    val deviceInfo: Any,
    val episodeId: Int,
    val ipAddress: Any,
    val lastUpdateLogin: Any,
    val modifiedBy: String,
    val modifiedOn: String,
    val movieId: Int,
    val moviePlayId: Int,
    val operatingSystem: Any,
    val playDuration: Any,
    val playEndTime: String,
    val playSeekTime: Int,
    val playStartTime: String,
    val seasonId: Int,
    val timezone: Any,
    val userId: Int,
    val versionNumber: Int
)
