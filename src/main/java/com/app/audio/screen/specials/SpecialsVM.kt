/*
 * Builds the state of a specials screen from four independent streams: the stored user profile, a
 * banner search, a collection search and the user's active subscription. init starts each stream
 * in its own viewModelScope coroutine, so results arrive in no fixed order. Each collector changes
 * only its own fields of the one shared State, and because it does so through update, concurrent
 * writers do not overwrite each other's fields. The screen reads uiState as a read-only StateFlow.
 */
package com.app.audio.screen.specials

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.SearchQuery
import com.app.audio.network.APIStatus
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SpecialsVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), SpecialsContract {

    /**
     * Written only inside this class; flags such as isLoading and isPremiumUser keep their State
     * defaults until the subscription flow first emits.
     */
    private val _uiState = MutableStateFlow(SpecialsContract.State())
    val uiState = _uiState.asStateFlow()

    init {
        activeSubscription()
        getProfile()
        getBanner()
        advSearch()
    }

    /**
     * Collects for as long as the ViewModel lives, so every later change to the stored profile is
     * copied into state, not only the first value.
     */
    private fun getProfile() {
        viewModelScope.launch {
            userPreferencesRepository.getProfile().collect {
                _uiState.update { state ->
                    state.copy(
                        profile = it
                    )
                }
            }
        }
    }

    private fun getBanner() {
        viewModelScope.launch {
            // Asks for page 0 with 10 items; on success, null data or content becomes an empty
            // list, so banners is never null. Errors only log and keep the earlier banners.
            apiRepository.searchMovies(SearchQuery.SpecialsHomeBanner.query, 0, 10).collect {
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update { state ->
                            state.copy(banners = it.data?.content ?: arrayListOf())
                        }
                    }

                    APIStatus.ERROR -> {
                        Log.e("Error", "Error-------")
                    }

                    APIStatus.LOADING -> {}
                }
            }
        }
    }

    private fun advSearch() {
        viewModelScope.launch {
            // Same pattern with page 0 and 5 items; error and loading emissions leave
            // moviesCollections as it was.
            apiRepository.advSearch(SearchQuery.SpecialsCollection.query, 0, 5).collect {
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update { state ->
                            state.copy(
                                moviesCollections = it.data?.content ?: arrayListOf()
                            )
                        }
                    }

                    APIStatus.ERROR -> {}
                    APIStatus.LOADING -> {}
                }
            }
        }
    }

    /**
     * Loading emissions set isLoading true and the success and error branches set it false, but a
     * success whose data or content is null changes no fields at all.
     */
    private fun activeSubscription() {
        viewModelScope.launch {
            apiRepository.activeSubscription(0, 10).collect {
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        it.data?.content?.let { content ->
                            if (content.isNotEmpty()) {
                                // Only the first subscription in the returned page decides the
                                // flags; any further entries are ignored.
                                val subID = content[0].subscriptionId
                                // Id 14 (the top plan) hides the upgrade offer; any other or null id shows
                                // it, and both mark the user premium.
                                if (subID != null && subID == 14) {
                                    _uiState.update { state ->
                                        state.copy(
                                            isLoading = false,
                                            isPremiumUser = true,
                                            upgrade = false,
                                        )
                                    }
                                } else {
                                    _uiState.update { state ->
                                        state.copy(
                                            isLoading = false,
                                            isPremiumUser = true,
                                            upgrade = true
                                        )
                                    }
                                }
                            } else {
                                // No active subscription shows the go-premium offer and
                                // withholds free content.
                                _uiState.update { state ->
                                    state.copy(
                                        isLoading = false,
                                        goPremium = true,
                                        isPremiumUser = false
                                    )
                                }
                            }
                        }
                    }

                    APIStatus.ERROR -> {
                        // Ends loading but keeps isPremiumUser, upgrade and goPremium at whatever
                        // they held before.
                        _uiState.update { state ->
                            state.copy(
                                isLoading = false
                            )
                        }
                    }

                    APIStatus.LOADING -> {
                        _uiState.update { state ->
                            state.copy(
                                isLoading = true
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onEvent(event: SpecialsContract.Event) {
    }
}
