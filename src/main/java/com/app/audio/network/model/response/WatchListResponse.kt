/*
 * Models one page of watch-list movies plus paging and sort metadata; every field is nullable,
 * with an empty list, false, zero or null as its default.
 */
package com.app.audio.network.model.response

data class WatchListResponse(
    val content: MutableList<Movie>? = mutableListOf(),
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
