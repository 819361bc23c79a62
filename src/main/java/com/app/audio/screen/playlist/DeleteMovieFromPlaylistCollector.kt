/*
 * Turns the status updates from a request that deletes one movie from a playlist into changes to
 * the shared playlist screen state. LOADING sets the loading flag, ERROR clears it and leaves the
 * list as it was, and SUCCESS removes the movie from the matching playlist's movie list in place.
 */
package com.app.audio.screen.playlist

import com.app.audio.network.APIStatus
import com.app.audio.network.Response
import com.app.audio.network.model.response.CommonResponse
import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.PlayList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class DeleteMovieFromPlaylistCollector(private val viewModel: PlayListVM,
                                                private val playListId: Int,
                                                private val movieId: Int)
    : FlowCollector<Response<CommonResponse>> {
    override suspend fun emit(value: Response<CommonResponse>) {
        when (value.status) {
            APIStatus.SUCCESS -> {
                val items = ArrayList<PlayList>()
                // The `!!` throws if no playlist list has been loaded yet when a SUCCESS arrives.
                val data = viewModel._uiState.value.playList!!
                data.forEach {
                    if (it.id == playListId) {
                        // When the playlist has no movie list, an empty range is used and the loop
                        // does nothing.
                        val movieIndices = it.movie?.indices ?: ArrayList<Movie>().indices
                        // Only the first matching movie is removed
                        for (index in movieIndices) {
                            if (it.movie?.get(index)?.movieId == movieId) {
                                // The `break` stops the loop right after the list shrinks, so no
                                // later index is read against the shorter list. Example: movies
                                // [7, 9, 7] with movieId 7 become [9, 7].
                                it.movie?.removeAt(index)
                                break
                            }
                        }
                    }
                    // Every playlist is added, matched or not, so `items` keeps the original order
                    // and count.
                    items.add(it)
                }
                // A new list instance is published, but it holds the same playlist objects whose
                // movie lists were edited above.
                viewModel._uiState.update { it.copy(playList = items, isLoading = false) }
            }

            APIStatus.ERROR -> viewModel._uiState.update { it.copy(isLoading = false) }
            APIStatus.LOADING -> viewModel._uiState.update { it.copy(isLoading = true) }
        }
    }
}
