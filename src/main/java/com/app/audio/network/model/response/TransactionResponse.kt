/*
 * Holds one page of Transaction results with its paging flags, page index and size, and totals
 * across all pages; no property is nullable.
 */
package com.app.audio.network.model.response

data class TransactionResponse(
    val content: List<Transaction>,
    val empty: Boolean,
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val pageable: Pageable,
    val size: Int,
    val sort: SortX,
    val totalElements: Int,
    val totalPages: Int
)
