/*
 * Holds the event and state types passed between the review screen and its view model.
 */
package com.app.audio.screen.moviedetails.reviews

import com.app.audio.network.model.response.Review

interface ReviewListContract {

    sealed class Event {
        data class MovieIdChanged(val movieId: Int) : Event()
    }

    /**
     * Until an event arrives, the state has no reviews and movieId 0.
     */
    data class State(val reviews:List<Review> = emptyList(), val movieId:Int = 0)

    fun onEvent(event: Event)
}
