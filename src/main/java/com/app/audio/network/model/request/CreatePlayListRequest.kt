/*
 * Carries a playlist's name, ordering, user id and privacy flag, all as text except ordering.
 */
package com.app.audio.network.model.request

data class CreatePlayListRequest(
    val isPrivate: String,
    val name: String,
    val ordering: Int,
    val userId: String
)
