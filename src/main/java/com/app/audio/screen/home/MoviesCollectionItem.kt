/*
 * Draws one movie collection from the current UI state as a horizontal image row below a 10dp gap.
 * Movie clicks are sent on as movie ids, and view-all clicks are sent with the movie-collection
 * view-all type.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class MoviesCollectionItem(
    private val onMovieDetails: (Int) -> Unit,
    private val dirty: Int,
    private val onViewAll: (String, Int, String) -> Unit,
    private val uiState: State<HomeContract.State>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Collections without movies are not shown
        if (!uiState.value.moviesCollections[index].movie.isNullOrEmpty()) {
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )
            // Both forwarders are remembered per callback, so they are kept across recompositions.
            // The index must be within moviesCollections, which is read twice here.
            HorizontalImageItem(
                uiState.value.moviesCollections[index], uiState.value.isPremiumUser,
                remember(onMovieDetails) { MovieClickForwarder(onMovieDetails) },
                remember(onViewAll) {
                    ViewAllForwarder(
                        onViewAll
                    )
                }
            )
        }
    }
}
