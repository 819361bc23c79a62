/*
 * Holds one episode of a season from a network response plus its local download details; every
 * property is nullable and defaults to null, so an instance can be built from any subset of
 * fields.
 */
package com.app.audio.network.model.response

import com.kdownloader.Status

/**
 * Only downloadStatus is a var, so its kdownloader Status can change on an existing instance, and
 * equals and copy include it.
 */
data class MovieEpisode(
    val active: String? = null,
    val createdBy: String? = null,
    val createdOn: String? = null,
    val description: String? = null,
    val duration: Int? = null,
    val enSubtitle: Any? = null,
    val enSubtitleSrt: Any? = null,
    val id: Int? = null,
    val introTime: Int? = null,
    val outroTime: Int? = null,
    val lastUpdateLogin: Any? = null,
    val modifiedBy: String? = null,
    val modifiedOn: String? = null,
    val name: String? = null,
    val ordering: Int? = null,
    val previewThumbnailUrl: Any? = null,
    val seasonId: Int? = null,
    val sourceContentType: String? = null,
    val sourceType: String? = null,
    val sourceUrl: String? = null,
    val sourceDownloadUrl: String? = null,
    val thumbnail: String? = null,
    val versionNumber: Int? = null,
    val views: Int? = null,
    var downloadStatus: Status? = null,
    val downloadId: Int? = null,
    val filePath: String? = null
)
