/*
 * A reply whose only content is a message, which may be null.
 */
package com.app.audio.network.model.response

data class CommonResponse(
    val message: String? = null
)
