/*
 * Wraps one page of Genre records along with counts and flags describing that page.
 */
package com.app.audio.network.model.response

/**
 * Every field may be null, including content itself.
 */
data class GetAllGenresResponse(
    val content: List<Genre>?,
    val empty: Boolean?,
    val first: Boolean?,
    val last: Boolean?,
    val number: Int?,
    val numberOfElements: Int?,
    val pageable: Pageable?,
    val size: Int?,
    val sort: SortX?,
    val totalElements: Int?,
    val totalPages: Int?
)
