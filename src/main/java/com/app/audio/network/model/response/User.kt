/*
 * Carries optional user identity and profile image fields, each defaulting to null.
 */
package com.app.audio.network.model.response

data class User(
    val firstName: String? = null,
    val userId: Int? = null,
    val userImageName: String? = null,
    val userImagePath: String? = null,
    val username: String? = null
)
