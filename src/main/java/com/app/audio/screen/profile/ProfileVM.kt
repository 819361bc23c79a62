/*
 * Keeps the profile screen's state in a flow the UI reads through uiState. A LoadProfile event
 * starts a coroutine that copies each profile emitted by the stored user preferences into that
 * state. Until LoadProfile is sent, the state holds a default Profile.
 */
package com.app.audio.screen.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.repository.APIRepository
import com.app.audio.screen.profile.ProfileContract.Event
import com.app.audio.screen.profile.ProfileContract.State

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileVM @Inject constructor(
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
) : ViewModel(),
    ProfileContract {
    /**
     * The initial State() means uiState has a value before any profile is loaded.
     */
    private val _uiState = MutableStateFlow(State())
    val uiState: StateFlow<State> = _uiState.asStateFlow()

    override fun onEvent(event: Event) {
        when (event) {
            Event.LoadProfile -> {
                getProfile()
            }
        }
    }

    /**
     * Each call launches another collector, which runs until the flow ends or viewModelScope is
     * cancelled.
     */
    private fun getProfile() {
        viewModelScope.launch {
            // Each emission replaces only the profile field through copy, and update applies that
            // change to the current state as one atomic step.
            userPreferencesRepository.profile.collect { profile ->
                _uiState.update { it.copy(profile = profile) }
            }
        }
    }
}
