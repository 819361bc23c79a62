/*
 * Wraps one page of movie seasons together with paging details such as page number, size, totals
 * and first or last flags.
 */
package com.app.audio.network.model.response

/**
 * Defaults here are an empty content list, zero counts and false flags, yet each property can
 * still be set to null.
 */
data class MovieSeasonsByMovieIdResponse(
    val content: ArrayList<MovieSeason>? = arrayListOf(),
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
