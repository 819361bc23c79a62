/*
 * Places the top-ten rated movies row in a lazy list and routes its clicks. Movie taps go to a
 * details callback, and view-all taps go to a view-all action that also gets the context.
 */
package com.app.audio.screen.home

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Draws the top-ten rated movies below a 10dp gap. It reads uiState.value during
 * composition, so it recomposes when the state changes.
 */
class RattedMoviesItem(
    private val onMovieDetails: (Int) -> Unit,
    private val dirty: Int,
    private val uiState: State<HomeContract.State>,
    private val onViewAll: (String, Int, String) -> Unit,
    private val context: Context
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Spacer(
            modifier = Modifier
                .height(10.dp)
        )
        // The movie-tap action is remembered per onMovieDetails, while ViewAllTopTenAction is
        // rebuilt on each recomposition. isPremiumUser is passed through from the state.
        RattedItem(
            list = uiState.value.topTenMovies,
            isPremiumUser = uiState.value.isPremiumUser,
            onItemClicked = remember(onMovieDetails) { TopTenMovieDetailsAction(onMovieDetails) },
            viewAllClicked = ViewAllTopTenAction(onViewAll, context)
        )
    }
}
