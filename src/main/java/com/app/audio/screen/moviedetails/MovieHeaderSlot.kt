/*
 * Renders the movie header item and wires its back and play controls to new action objects built
 * on each composition.
 */
package com.app.audio.screen.moviedetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class MovieHeaderSlot(
    private val onBackPressed: () -> Unit,
    private val uiState: State<MovieDetailsContract.State>,
    private val viewModel: MovieDetailsVM
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ){
        // Reading uiState.value here ties this slot to state changes, so the header recomposes
        // with the latest movie.
        val movie = uiState.value.movie
        MovieHeaderItem(
            movie,
            BackPressedAction(onBackPressed),
            PlayAction(viewModel)
        )
    }
}
