/*
 * Renders the movie description as a lazy list item and shows an empty string when the description
 * is null.
 */
package com.app.audio.screen.moviedetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class DescriptionSlot(
    private val uiState: State<MovieDetailsContract.State>
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ){
        // Reading uiState.value during composition makes this slot recompose when the state
        // changes.
        Description(
            uiState.value.movie.movieDescription ?: ""
        )
    }
}
