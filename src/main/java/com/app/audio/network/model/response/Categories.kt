/*
 * A category search result, with a nullable id and name.
 */
package com.app.audio.network.model.response

data class Categories(
    val id: Int? = null,
    val name: String? = null
)
