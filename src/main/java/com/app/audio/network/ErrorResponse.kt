/*
 * Holds the optional error text parsed from a JSON error body.
 */
package com.app.audio.network

data class ErrorResponse(val error: String? = null)
