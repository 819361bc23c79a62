/*
 * Defines the screen's immutable state and the events the screen sends to its handler.
 */
package com.app.audio.screen.mostplayedsongs

import com.app.audio.network.model.response.Movie

interface MostPlayedSongsContract {

    /**
     * The list starts empty until a new State is supplied.
     */
    data class State(val mostPlayedSongs: MutableList<Movie> = mutableListOf())
    sealed class Event {
        object ClearAll : Event()
        data class OnDownload(val movieId: Int) : Event()
    }

    fun onEvent(event: Event)
}
