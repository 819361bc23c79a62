/*
 * Declares the events a view passes to onEvent and the immutable State it reads: a playlist list,
 * a chosen index, a movie id, and loading and added flags.
 */
package com.app.audio.screen.moviedetails.addplaylist

import com.app.audio.network.model.response.PlayList

interface AddPlayListContract {

    sealed class Event {
        object CallPlayListAPI : Event()
        data class AddPlayListChanged(val index: Int) : Event()
        data class MovieIdChanged(val id: Int) : Event()
        object OnDone : Event()

    }

    /**
     * selectedIndex defaults to -1, which is no valid position in playList.
     */
    data class State(
        val playList: ArrayList<PlayList> = arrayListOf(),
        val selectedIndex: Int = -1,
        val movieId: Int = -1,
        val isLoading: Boolean = false,
        val isPlayListAdded : Boolean = false
    )

    fun onEvent(event: Event)

}
