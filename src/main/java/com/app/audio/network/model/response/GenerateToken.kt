package com.app.audio.network.model.response

/**
 * refreshtoken is spelled as in LoginResponse; a null one keeps the stored refresh token.
 */
data class GenerateToken(
    val refreshtoken: String? = null,
    val token: String? = null
)
