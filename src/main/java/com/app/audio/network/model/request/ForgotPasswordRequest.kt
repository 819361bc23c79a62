/*
 * Holds one email identifier as an immutable data class with value-based equality.
 */
package com.app.audio.network.model.request

data class ForgotPasswordRequest(
    val emailId: String,
)
