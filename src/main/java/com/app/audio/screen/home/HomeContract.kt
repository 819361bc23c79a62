/*
 * Defines the home screen's contract: the events the screen can raise, the immutable state it
 * renders, and onEvent as the entry point for those events.
 */
package com.app.audio.screen.home

import com.app.audio.network.model.response.Ad
import com.app.audio.network.model.response.Categories
import com.app.audio.network.model.response.Genre
import com.app.audio.network.model.response.MCollectionGetAllResponse
import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.MoviesByType
import com.app.audio.network.model.response.Profile
import java.util.ArrayList

interface HomeContract {

    /**
     * Closed set of screen events, so a when over Event can cover every case without an else
     * branch.
     */
    sealed class Event {
        object ResetUIState : Event()
        object CallAllAPI : Event()
        data class OnPlay(val movie: Movie) : Event()
        data class CategoryChanged(val id: Int) : Event()
    }

    /**
     * Every field has a default, so State() is a valid empty start; with selectedCategoriesId at
     * -1, no category row is marked selected unless a category's id is -1.
     */
    data class State(
        val watchlist: List<Movie> = ArrayList(),
        val banners: List<Movie> = ArrayList(),
        val trendingNow: List<Movie> = ArrayList(),
        val topTenMovies: List<Movie> = ArrayList(),
        val genres: List<Genre> = ArrayList(),
        val moviesCollections: List<MCollectionGetAllResponse.Content> = ArrayList(),
        val moviesByTypes: List<MoviesByType> = ArrayList(),
        val categories: List<Categories> = ArrayList(),
        val isPodcast: Boolean = true,
        val profile: Profile = Profile(),
        val isLoading: Boolean = false,
        val goPremium: Boolean = false,
        val upgrade: Boolean = false,
        val selectedCategoriesId: Int = -1,
        val adZones: List<Ad> = ArrayList(),
        val bottomAdZones: List<Ad> = ArrayList(),
        val isMoveToPlayer: Boolean = false,
        val moveToPlanScreen: Boolean = false,
        val isPremiumUser: Boolean = false,
    )

    /**
     * Receives each Event raised by the screen.
     */
    fun onEvent(event: Event)

}
