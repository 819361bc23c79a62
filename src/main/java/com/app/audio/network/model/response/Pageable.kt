package com.app.audio.network.model.response

/**
 * Paging details of a page; nothing reads them, and any may be null.
 */
data class Pageable(
    val offset: Int? = null,
    val pageNumber: Int? = null,
    val pageSize: Int? = null,
    val paged: Boolean? = null,
    val sort: SortX? = null,
    val unpaged: Boolean? = null
)
