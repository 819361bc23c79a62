/*
 * Holds the most-played-songs screen state and fetches it from the repository as soon as the view
 * model is created. A clear-all event asks the repository to wipe the songs and history, and
 * empties the list once that succeeds. Both requests run in viewModelScope, and only SUCCESS
 * responses change the state, so any other status leaves the previous list in place.
 */
package com.app.audio.screen.mostplayedsongs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.network.APIStatus
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MostPlayedSongsVM @Inject constructor(private val apiRepository: APIRepository) :
    ViewModel(),
    MostPlayedSongsContract {
    /**
     * The screen reads this only through the read-only uiState, and writes go through update so
     * concurrent copies don't overwrite each other.
     */
    private val _uiState = MutableStateFlow(MostPlayedSongsContract.State())
    val uiState: StateFlow<MostPlayedSongsContract.State> = _uiState.asStateFlow()

    init {
        // Runs at construction, so the list loads once per view model instance.
        getMostPlayedByUser()
    }

    override fun onEvent(event: MostPlayedSongsContract.Event) {
        when (event) {
            is MostPlayedSongsContract.Event.OnDownload -> {

            }

            is MostPlayedSongsContract.Event.ClearAll -> {
                clearAllMostPlayedSongs()
            }
        }
    }

    private fun getMostPlayedByUser() {
        viewModelScope.launch {
            // Asks for page 0 with size 10; a null data or content falls back to an empty list.
            apiRepository.getMostPlayedByUser(0, 10).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update {
                            it.copy(
                                mostPlayedSongs = response.data?.content ?: arrayListOf()
                            )
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }

    private fun clearAllMostPlayedSongs() {
        viewModelScope.launch {
            apiRepository.clearAllMostPlayedSongsAndHistory().collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        // Clears the local list only after the server confirms, so a failed call
                        // keeps the songs shown.
                        _uiState.update {
                            it.copy(
                                mostPlayedSongs = arrayListOf()
                            )
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }
}
