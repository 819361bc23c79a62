/*
 * Three nullable sort-state flags, each of which may be null.
 */
package com.app.audio.network.model.response

data class SortX(
    val empty: Boolean?,
    val sorted: Boolean?,
    val unsorted: Boolean?
)
