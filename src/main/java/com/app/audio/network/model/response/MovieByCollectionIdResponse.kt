package com.app.audio.network.model.response

/**
 * Every field is nullable with a default, so a no-argument instance is an empty page.
 */
data class MovieByCollectionIdResponse(
    val content: List<Item>? = null,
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
    // Each entry wraps one movie of the collection; movie is non-null so pages read as movies.
    data class Item(
        val movie: Movie = Movie()
    )
}
