/*
 * Draws the watchlist row of the home list from the current UI state: a 10 dp gap, then the
 * watchlist movies with the premium flag. A clicked movie opens its details by id, with 0 for a
 * null id.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class WatchlistSection(
    private val onMovieDetails: (Int) -> Unit,
    private val uiState: State<HomeContract.State>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Spacer(modifier = Modifier.height(10.dp))
        // EmptyAction gives view all a callback, so tapping it does nothing.
        WatchListItem(
            movies = uiState.value.watchlist,
            isPremiumUser = uiState.value.isPremiumUser,
            onItemClicked = MovieDetailsAction(onMovieDetails),
            viewAllClicked = EmptyAction
        )
    }
}
