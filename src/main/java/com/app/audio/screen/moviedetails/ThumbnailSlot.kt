package com.app.audio.screen.moviedetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ThumbnailSlot(
    private val uiState: State<MovieDetailsContract.State>,
    private val viewModel: MovieDetailsVM
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ){
        // A null thumbnail becomes an empty string; a click plays promoUrl, read at click time.
        com.app.audio.commonUI.HRectVideoItem(
            uiState.value.movie.thumbnail ?: "",
            PlayTrailerAction(viewModel, uiState)
        )
    }
}
