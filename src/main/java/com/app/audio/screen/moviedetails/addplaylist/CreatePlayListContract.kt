/*
 * Describes the playlist-creation screen contract as an immutable State of entered values, error
 * texts and loading or created flags, plus Event types delivered through onEvent.
 */
package com.app.audio.screen.moviedetails.addplaylist

interface CreatePlayListContract {
    data class State(
        val privacy: String = "",
        val playlistName: String = "",
        val privacyError: String = "",
        val playlistNameError: String = "",
        val isLoading: Boolean = false,
        val isCreatedPlayList: Boolean = false
    )

    sealed class Event {
        data class PrivacyChanged(val privacy: String) : Event()
        data class PlayListNameChanged(val name: String) : Event()
        /**
         * OnSubmit carries no values of its own, unlike the two change events.
         */
        object OnSubmit : Event()

    }

    fun onEvent(event: Event)
}
