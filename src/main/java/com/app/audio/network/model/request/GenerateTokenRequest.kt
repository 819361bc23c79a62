/*
 * Wraps a single non-null refresh token string in an immutable value.
 */
package com.app.audio.network.model.request

data class GenerateTokenRequest(
    val refreshToken: String
)
