/*
 * Describes the playlist screen's contract: a state holding playlists and a loading flag, two
 * deletion events, and one onEvent entry point receiving them.
 */
package com.app.audio.screen.playlist

import com.app.audio.network.model.response.PlayList

interface PlayListContract {

    /**
     * With both defaults, State() starts as an empty playlist list that is not loading.
     */
    data class State(
        val playList: List<PlayList> = ArrayList(),
        val isLoading: Boolean = false
    )


    sealed class Event {
        data class DeleteMovieFromPlayList(val playListId: Int, val movieId: Int) : Event()
        data class DeletePlayList(val playListId: Int) : Event()

    }

    fun onEvent(event: Event)

}
