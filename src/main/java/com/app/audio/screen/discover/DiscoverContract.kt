/*
 * Declares the Discover screen's contract: an immutable State snapshot for rendering and Event
 * values the UI passes to onEvent.
 */
package com.app.audio.screen.discover

import com.app.audio.network.model.response.Categories
import com.app.audio.network.model.response.Genre
import com.app.audio.network.model.response.Movie

interface DiscoverContract {
    /**
     * Defaults start with empty lists, not loading, the premium prompt on and categories shown.
     */
    data class State(
        val genres: List<Genre> = arrayListOf(),
        val categories: List<Categories> = arrayListOf(),
        val movie: List<Movie> = arrayListOf(),
        val goPremium: Boolean = true,
        val isPremiumUser: Boolean = false,
        val isLoading: Boolean = false,
        val isShowCategories: Boolean = true,
    )

    sealed class Event {
        data class SearchTextChanged(val searchText: String) : Event()
        /**
         * Carries no data, so it is a single shared object.
         */
        object LoadMore : Event()
    }

    fun onEvent(event: Event)
}
