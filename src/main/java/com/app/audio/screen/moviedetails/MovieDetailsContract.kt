/*
 * Defines the movie details screen's contract. Event is the closed set of inputs passed to
 * onEvent. State is one immutable snapshot whose defaults describe a screen with no movie loaded:
 * movieId 0, empty lists and flags off, except loadingRelatedVideos, which starts true.
 */
package com.app.audio.screen.moviedetails

import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.network.model.response.MovieReview
import com.app.audio.network.model.response.MovieSeason

interface MovieDetailsContract {

    sealed class Event {
        object ResetAPIErrorMessage : Event()
        object ResetUIState : Event()
        /**
         * Carries the movie id as an Int.
         */
        data class MovieKeyChanged(val movieId: Int) : Event()
        data class MovieSeasonChanged(val position: Int) : Event()
        data class EpisodeChanged(val movieEpisode: MovieEpisode) : Event()
        object Favorite : Event()
        data class OnDownload(val movieEpisode: MovieEpisode) : Event()
        object DownloadAll : Event()
        /**
         * The only event that carries a URL; OnPlay carries no data.
         */
        data class PlayTrailer(val url: String) : Event()
        object OnPlay : Event()
    }

    /**
     * Every field has a default, so State() is a valid starting value. Being a data class, it is
     * changed by copy with only the fields that differ.
     */
    data class State(
        val movieId: Int = 0,
        val movie: Movie = Movie(),
        val apiErrorMessage: String = "",
        val actionsLoading: Boolean = false,
        val openPaymentPopup: Boolean = false,
        val isMoveToPlayer: Boolean = false,
        val loading: Boolean = false,
        val error: Boolean = false,
        val selectedSeasonPosition: Int = 0,
        val movieSeasons: List<MovieSeason> = emptyList(),
        val movieEpisodes: List<MovieEpisode> = emptyList(),
        val tabs: List<TabModel> = emptyList(),
        val movieReviews: List<MovieReview> = emptyList(),
        val yourRating: Int = 0,
        val relatedVideos: List<Movie> = emptyList(),
        val loadingRelatedVideos: Boolean = true,
        val movies: List<Movie> = emptyList()
    )

    /**
     * Single entry point for all Event subclasses, so the caller never needs more than this one
     * method to drive the screen.
     */
    fun onEvent(event: Event)
}
