/*
 * Holds an active value as text next to integer ordering and playlist id.
 */
package com.app.audio.network.model.request

data class PlayListEntriesRequest(
    val active: String,
    val ordering: Int,
    val playlistId: Int
)
