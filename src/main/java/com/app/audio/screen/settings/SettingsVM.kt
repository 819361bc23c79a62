/*
 * Turns the settings screen's delete-account event into an API call and shows its progress in an
 * observable state. onEvent passes the event to deleteAccount, which starts a coroutine in
 * viewModelScope and collects the repository's response flow. Each emitted status updates
 * _uiState. On success, the stored token and login flag are written before accountDeleted becomes
 * true.
 */
package com.app.audio.screen.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.APIStatus
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val apiRepository: APIRepository
) : ViewModel(), SettingsContract {

    /**
     * Only this class writes the state; uiState gives observers a read-only view of it.
     */
    private val _uiState = MutableStateFlow(SettingsContract.State())
    val uiState: StateFlow<SettingsContract.State> = _uiState.asStateFlow()

    override fun onEvent(event: SettingsContract.Event) {
        when (event) {
            is SettingsContract.Event.OnDeleteAccount -> {
                deleteAccount()
            }
        }
    }

    private fun deleteAccount() {
        // The coroutine is cancelled when viewModelScope ends, which stops collecting the response
        // flow.
        viewModelScope.launch {
            val response = apiRepository.deleteAccount()
            response.collect { apiResponse ->
                when (apiResponse.status) {
                    APIStatus.LOADING -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }
                    APIStatus.SUCCESS -> {
                        // Clear user data and log out
                        userPreferencesRepository.saveToken("")
                        // Both preference writes come before the state update, so a screen
                        // reacting to accountDeleted sees a logged-out session.
                        userPreferencesRepository.saveLoggedIn(false)
                        _uiState.update { it.copy(isLoading = false, accountDeleted = true) }
                    }
                    // On error only the loading flag is cleared; accountDeleted stays false and no
                    // error detail is kept in State.
                    APIStatus.ERROR -> {
                        _uiState.update { it.copy(isLoading = false) }
                    }
                }
            }
        }
    }
}
