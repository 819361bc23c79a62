package com.app.audio.screen.moviedetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

internal class ThumbnailSlot(
    private val uiState: State<MovieDetailsContract.State>,
    private val viewModel: MovieDetailsVM
): Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ){
        // A null thumbnail becomes an empty string; a click plays promoUrl, read at click time.
        com.app.audio.commonUI.HRectVideoItem(
            uiState.value.movie.thumbnail ?: "",
            PlayTrailerAction(viewModel, uiState),
            composer,
            0
        )
    }
}
