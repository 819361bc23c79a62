/*
 * Draws the movies-by-type row at a given list index, read from the current UI state.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

class MoviesByTypeItem(
    private val onMovieDetails: (Int) -> Unit,
    private val dirty: Int,
    private val uiState: State<HomeContract.State>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The forwarder is remembered per onMovieDetails, so the row gets the same lambda until
        // that callback changes.
        MoviesByTypesItem(
            uiState.value.moviesByTypes[index],
            remember(onMovieDetails) { MovieDetailsForwarder(onMovieDetails) }
        )
    }
}
