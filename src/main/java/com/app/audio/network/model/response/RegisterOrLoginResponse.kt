/*
 * Holds the message, status and type returned for a register-or-login request; all three are
 * required.
 */
package com.app.audio.network.model.response

data class RegisterOrLoginResponse(
    val message: String,
    val status: String,
    val type: String
)
