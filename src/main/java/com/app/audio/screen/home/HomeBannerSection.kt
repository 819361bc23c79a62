/*
 * Draws the home banner carousel from the current UI state and wires its three callbacks. A tapped
 * banner index is mapped to a movie id for details, share sends the movie key through the sharing
 * utility, and the watchlist button forwards the movie id.
 */
package com.app.audio.screen.home

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.app.audio.commonUI.HomeBanner

internal class HomeBannerSection(
    private val onMovieDetails: (Int) -> Unit,
    private val uiState: State<HomeContract.State>,
    private val onAddWatchlist: (Int) -> Unit,
    private val context: Context
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Reading uiState.value during composition makes this section recompose when the banners
        // change.
        HomeBanner(
            bannerList = uiState.value.banners,
            onMovieSelector = BannerMovieIdSelector(uiState, onMovieDetails),
            onShare = ShareMovieAction(context),
            onWatchList = AddWatchlistAction(onAddWatchlist)
        )
    }
}
