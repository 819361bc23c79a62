/*
 * Passes a movie id unchanged to the wrapped details callback.
 */
package com.app.audio.screen.home

class MovieDetailsForwarder(
    private val onMovieDetails: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(movieId: Int) {
        onMovieDetails(movieId)
    }
}
