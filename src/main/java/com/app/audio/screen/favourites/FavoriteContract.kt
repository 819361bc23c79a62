/*
 * Declares the events a favourites screen passes to onEvent and the state it shows, whose
 * favourites list starts empty.
 */
package com.app.audio.screen.favourites

import com.app.audio.network.model.response.MyFavourite

interface FavoriteContract {
    sealed class Event {
        object ClearAll : Event()
        data class DeleteFavorite(val movieId: Int) : Event()
    }

    data class State(
        val myFavourite: List<MyFavourite> = ArrayList(),
    )

    fun onEvent(event: Event)
}
