/*
 * Named page content whose fields all default to null, so each is optional.
 */
package com.app.audio.network.model.response

data class StaticContentResponse(
    val id: Int?=null,
    val name: String?=null,
    val description: String? =null,
    val pageContent: String? =null
)
