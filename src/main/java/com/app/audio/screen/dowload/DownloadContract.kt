/*
 * Declares the events a download screen sends through onEvent and the immutable state it exposes,
 * with downloaded episodes and a move-to-player flag.
 */
package com.app.audio.screen.dowload

import com.app.audio.network.model.response.MovieEpisode

interface DownloadContract {
    sealed class Event {
        object ResetUIState : Event()
        object DeleteAll : Event()
        data class OnPlay(val index : Int) : Event()
        data class OnDelete(val movieEpisode: MovieEpisode) : Event()
    }

    /**
     * Defaults give an empty download list and no move to the player.
     */
    data class State(
        val downloads : List<MovieEpisode> = arrayListOf(),
        val isMoveToPlayer : Boolean = false,
    )

    fun onEvent(event : Event)

}
