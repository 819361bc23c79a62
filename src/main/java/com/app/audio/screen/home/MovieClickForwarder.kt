/*
 * Adapts a movie click to a callback that takes a movie id.
 */
package com.app.audio.screen.home

import com.app.audio.network.model.response.Movie

class MovieClickForwarder(
    private val onMovieDetails: (Int) -> Unit
) : (Movie) -> Unit {
    override fun invoke(movie: Movie) {
        // A null movieId is passed on as 0.
        onMovieDetails(
            /* movieId = */ movie.movieId ?: 0
        )
    }
}
