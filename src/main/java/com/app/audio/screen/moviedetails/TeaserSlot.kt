/*
 * Renders a video item showing the movie's thumbnail, or an empty string when it is null, and
 * plays the teaser through PlayTeaserAction when clicked.
 */
package com.app.audio.screen.moviedetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.app.audio.commonUI.HRectVideoItem

internal class TeaserSlot(
    private val uiState: State<MovieDetailsContract.State>,
    private val viewModel: MovieDetailsVM
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ){
        // This shows the same image as ThumbnailSlot; only the action differs.
        HRectVideoItem(
            uiState.value.movie.thumbnail ?: "",
            PlayTeaserAction(viewModel, uiState)
        )
    }
}
