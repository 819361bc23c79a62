/*
 * Renders a video item showing the movie's thumbnail and plays the promo URL through
 * PlayTrailerAction when clicked.
 */
package com.app.audio.screen.moviedetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.app.audio.commonUI.HRectVideoItem

internal class ThumbnailSlot(
    private val uiState: State<MovieDetailsContract.State>,
    private val viewModel: MovieDetailsVM
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ){
        // The thumbnail is read during composition, so a state change recomposes this slot; a null
        // thumbnail becomes an empty string.
        HRectVideoItem(
            uiState.value.movie.thumbnail ?: "",
            PlayTrailerAction(viewModel, uiState)
        )
    }
}
