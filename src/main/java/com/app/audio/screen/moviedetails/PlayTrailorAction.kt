/*
 * Sends the movie's trailorUrl in a PlayTrailer event and sends an empty string when it is null.
 */
package com.app.audio.screen.moviedetails

import androidx.compose.runtime.State

internal class PlayTrailorAction(
    private val viewModel: MovieDetailsVM,
    private val uiState: State<MovieDetailsContract.State>
): Function0<Unit> {
    override fun invoke(){
        // The URL is read from uiState when invoked, not when the action is built.
        viewModel.onEvent(
            MovieDetailsContract.Event.PlayTrailer(
                uiState.value.movie.trailorUrl ?: ""
            )
        )
    }
}
