/*
 * Turns a tapped banner index into that banner's movie id and opens its details.
 */
package com.app.audio.screen.home

import androidx.compose.runtime.State

internal class BannerMovieIdSelector(
    private val uiState: State<HomeContract.State>,
    private val onMovieDetails: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The banner is looked up in state at tap time; a banner with a null movie id sends 0.
        val id = uiState.value.banners[index].movieId ?: 0
        onMovieDetails(id)
    }
}
