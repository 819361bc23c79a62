package com.app.audio.network.model.response

/**
 * Every field is nullable with a default, so a no-argument instance is an empty page.
 */
data class MovieReviewsByMovieIdResponse(
    val content: MutableList<Review>? = null,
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
)
