/*
 * Defines the TV tab's state and its one event. TVContent reads State through the view model's
 * uiState and sends events through onEvent.
 */
package com.app.audio.screen.tv

import com.app.audio.network.model.response.MCollectionGetAllResponse
import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.Profile

interface TVContract {
    /* <-------------- MVI - ViewState --------------->*/
    data class State(
        val movie: Movie = Movie(),
        val profile: Profile = Profile(),
        val banner: List<Movie> = arrayListOf(),
        val collections: List<MCollectionGetAllResponse.Content> = arrayListOf(),
        val isPlaying: Boolean = false,
        val isPaused: Boolean = false,
        val isLoading: Boolean = false,
        val isSubscribed: Boolean = false,
        val showSubscribe: Boolean = false,
        val noSubscription: Boolean = false,
    )

    /* <--------------- MVI - UIEvents --------------->*/
    sealed class Event {
        /**
         * TVContent sends this once isPlaying turns true, just before calling onPlay.
         */
        object ResetUIState : Event()
    }

    fun onEvent(event: Event)
}
