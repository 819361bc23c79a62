/*
 * Opens details for a clicked trending movie by id, sending 0 when the id is null.
 */
package com.app.audio.screen.home

import com.app.audio.network.model.response.Movie

internal class TrendingMovieDetailsAction(private val onMovieDetails: (Int) -> Unit) :
    (Movie) -> Unit {
    override fun invoke(movie: Movie) {
        onMovieDetails.invoke(movie.movieId ?: 0)

    }
}
