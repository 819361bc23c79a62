/*
 * Draws the trending row of the home list from the current UI state: the trending movies and the
 * premium flag. A clicked movie opens its details by id, and view all sends the trending type, the
 * category id read at click time and the localized title to onViewAll.
 */
package com.app.audio.screen.home

import android.content.Context

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class TrendingSection(
    private val onMovieDetails: (Int) -> Unit,
    private val uiState: State<HomeContract.State>,
    private val onViewAll: (String, Int, String) -> Unit,
    private val context: Context
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Leaves a 10 dp gap above the row, the same as the watchlist section.
        Spacer(modifier = Modifier.height(10.dp))
        TrendingNowItem(
            movies = uiState.value.trendingNow,
            isPremiumUser = uiState.value.isPremiumUser,
            onItemClicked = TrendingMovieDetailsAction(onMovieDetails),
            viewAllClicked = ViewAllTrendingAction(onViewAll, context, uiState)
        )
    }
}
