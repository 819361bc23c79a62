/*
 * Holds the state of a create-playlist form and turns screen events into state changes and a
 * network request. The screen sends events through onEvent and observes uiState. Editing the name
 * or privacy stores the value and clears that field's error. A submit validates both fields, and
 * only when both are non-blank does it build a request and collect the repository's status flow
 * into the loading and created flags.
 */
package com.app.audio.screen.moviedetails.addplaylist

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.R
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.YesNoEnum
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.CreatePlayListRequest
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CreatePlayListVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) :
    ViewModel(), CreatePlayListContract {
    /**
     * Every write goes through update, which applies each change atomically, so event handlers and
     * the network collector never overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(CreatePlayListContract.State())
    val uiState: StateFlow<CreatePlayListContract.State> = _uiState.asStateFlow()

    init {
        // Privacy starts as the localized private label, so an untouched form passes the privacy
        // check and is sent as private.
        _uiState.update { it.copy(privacy = context.getString(R.string.private_text)) }
    }

    override fun onEvent(event: CreatePlayListContract.Event) {
        when (event) {
            is CreatePlayListContract.Event.PlayListNameChanged -> _uiState.update {
                // The error clears as soon as the user types and only returns on the next submit.
                it.copy(
                    playlistName = event.name,
                    playlistNameError = ""
                )
            }

            is CreatePlayListContract.Event.PrivacyChanged -> _uiState.update {
                it.copy(
                    privacy =
                        event.privacy, privacyError = ""
                )
            }

            is CreatePlayListContract.Event.OnSubmit -> validation()
        }
    }

    /**
     * Both checks run before deciding, so a blank name and a blank privacy show both errors at
     * once.
     */
    private fun validation() {
        var isValid = true
        // Whitespace counts as empty: a name of "  " trims to "" and fails.
        if (_uiState.value.playlistName.trim().isEmpty()) {
            _uiState.update { it.copy(playlistNameError = context.getString(R.string.watchlist_name_required)) }
            isValid = false
        }
        if (_uiState.value.privacy.trim().isEmpty()) {
            _uiState.update { it.copy(privacyError = context.getString(R.string.privacy_required)) }
            isValid = false
        }
        if (isValid) {
            createPlayList()
        }
    }

    private fun createPlayList() {
        viewModelScope.launch {
            val isPrivate =
                if (context.getString(R.string.private_text) == _uiState.value.privacy) {
                    YesNoEnum.Yes.status
                } else YesNoEnum.No.status
            // first() reads the stored profile once and stops collecting.
            val loginDetails = userPreferencesRepository.getProfile().first()
            // The name is sent untrimmed, so " Jazz " keeps its spaces.
            val requestCreatePlayList = CreatePlayListRequest(
                isPrivate,
                _uiState.value.playlistName,
                1,
                loginDetails.userId ?: ""
            )
            viewModelScope.launch {
                userRepository.createPlayList(requestCreatePlayList).collect {
                    // Only SUCCESS sets isCreatedPlayList. ERROR just ends loading and shows no message,
                    // and other statuses leave the state unchanged.
                    when (it.status) {
                        APIStatus.SUCCESS -> {
                            // Nothing in this class resets the created flag, so it stays true once
                            // set.
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    isCreatedPlayList = true
                                )
                            }
                        }

                        APIStatus.ERROR -> {
                            _uiState.update { it.copy(isLoading = false) }
                        }

                        // The loading flag is cleared only by a later SUCCESS or ERROR.
                        APIStatus.LOADING -> {
                            _uiState.update { it.copy(isLoading = true) }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
