/*
 * Groups the play's end, seek and duration times with device, network, locale, season, episode and
 * app-version details, all as nullable strings.
 */
package com.app.audio.network.model.request

data class UpdateSeekTimeRequest(
    val country: String?,
    val deviceInfo: String?,
    val ipAddress: String?,
    val operatingSystem: String?,
    val playEndTime: String?,
    val playSeekTime: String?,
    val playDuration: String?,
    val timezone: String?,
    val seasonId: String?,
    val episodeId: String?,
    val appVersion: String?,
)
