/*
 * Passes the current movie's id to the add-to-playlist callback on each call, and passes 0 when
 * the id is null.
 */
package com.app.audio.screen.moviedetails

import androidx.compose.runtime.State

internal class AddToPlaylistAction(
    private val onAddPlayList: (Int) -> Unit,
    private val uiState: State<MovieDetailsContract.State>
): Function0<Unit> {
    override fun invoke(){
        onAddPlayList(uiState.value.movie.movieId ?: 0)
    }
}
