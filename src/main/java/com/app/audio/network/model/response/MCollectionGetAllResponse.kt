package com.app.audio.network.model.response

/**
 * Every field is nullable with a default, so a no-argument instance is an empty page.
 */
data class MCollectionGetAllResponse(
    val content: List<Content>? = null,
    val empty: Boolean? = false,
    val first: Boolean? = false,
    val last: Boolean? = false,
    val number: Int? = 0,
    val numberOfElements: Int? = 0,
    val pageable: Pageable? = null,
    val size: Int? = 0,
    val sort: SortX? = null,
    val totalElements: Int? = 0,
    val totalPages: Int? = 0
) {
    // One collection: its id and name, and the movies in it.
    data class Content(
        val id: Int? = null,
        val movie: List<Movie>? = null,
        val name: String? = null
    )
}
