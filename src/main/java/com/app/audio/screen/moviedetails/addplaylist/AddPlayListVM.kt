/*
 * Manages the state for picking one of the user's playlists and adding a movie to it. UI events
 * enter through onEvent. CallPlayListAPI fills playList, AddPlayListChanged sets selectedIndex,
 * MovieIdChanged stores movieId, and OnDone sends the entry request for the selected playlist.
 * Every result is copied into one State held in a MutableStateFlow and exposed read-only as
 * uiState. OnDone reads movieId and selectedIndex from the state at that moment, so the other
 * events need to arrive first.
 */
package com.app.audio.screen.moviedetails.addplaylist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.SearchQuery
import com.app.audio.enums.YesNoEnum
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.PlayListEntriesRequest
import com.app.audio.network.model.response.Profile
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

@HiltViewModel
class AddPlayListVM
@Inject
constructor(
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository) : ViewModel(), AddPlayListContract {

    // Changes go through update with copy, so the state is replaced as a whole rather than
    // mutated.
    private val _uiState: MutableStateFlow<AddPlayListContract.State> = MutableStateFlow(AddPlayListContract.State())
    val uiState: StateFlow<AddPlayListContract.State> = _uiState.asStateFlow()

    override fun onEvent(event: AddPlayListContract.Event) {
        when (event) {
            is AddPlayListContract.Event.CallPlayListAPI -> getMyPlayList()
            is AddPlayListContract.Event.AddPlayListChanged -> updatePlayListChange(event.index)
            is AddPlayListContract.Event.MovieIdChanged -> _uiState.update { it.copy(movieId = event.id) }
            is AddPlayListContract.Event.OnDone -> {
                playlistEntries()
            }
        }
    }

    private fun updatePlayListChange(selectedIndex: Int) {
        _uiState.update { it.copy(selectedIndex = selectedIndex) }
    }

    private fun getMyPlayList() {
        viewModelScope.launch {
            // Takes only the current profile with first() and does not follow later profile
            // changes. A null userId puts an empty string into the query's %s placeholder.
            val profile: Profile = userPreferencesRepository.getProfile().first()
            val query = SearchQuery.MyPlayListSearch.query.replace("%s", profile.userId ?: "")
            // Only SUCCESS changes the state, and a null content resets playList to an empty list.
            // Loading and error responses leave the existing list as it is.
            apiRepository.playList(query, 0, 100).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update {
                            it.copy(
                                playList = response.data?.content ?: arrayListOf(),
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun playlistEntries() {
        // With three playlists, a selectedIndex of -1 or 3 fails this check, so OnDone does
        // nothing and sends no request.
        if(_uiState.value.selectedIndex >=0 && _uiState.value.playList.size > _uiState.value.selectedIndex) {
            val id = _uiState.value.playList[_uiState.value.selectedIndex].id
            // A playlist with a null id is sent with 0 as its playlist id.
            val playlistId = id ?: 0
            viewModelScope.launch {
                val request = PlayListEntriesRequest(YesNoEnum.Yes.status, 1, playlistId)
                apiRepository.playlistEntries(_uiState.value.movieId,request).collect { response ->
                    when (response.status) {
                        APIStatus.SUCCESS -> {
                            // The UI can watch isPlayListAdded to react once the movie has been
                            // added.
                            _uiState.update {
                                it.copy(
                                    isPlayListAdded = true,
                                    isLoading = false
                                    )
                            }
                        }

                        APIStatus.LOADING -> {
                            _uiState.update {
                                it.copy(isLoading = true)
                            }
                        }

                        // On error only isLoading is cleared and isPlayListAdded stays false, so OnDone can
                        // be sent again.
                        APIStatus.ERROR -> {
                            _uiState.update {
                                it.copy(
                                    isLoading = false
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
