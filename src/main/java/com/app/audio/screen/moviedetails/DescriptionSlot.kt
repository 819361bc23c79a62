package com.app.audio.screen.moviedetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

internal class DescriptionSlot(
    private val uiState: State<MovieDetailsContract.State>
): Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ){
        // A null description renders as empty text; the list item is still emitted.
        com.app.audio.screen.moviedetails.Description(
            uiState.value.movie.movieDescription ?: "",
            composer,
            0
        )
    }
}
