/*
 * Backs a TV screen by loading the user's subscription status, stored profile, one fixed movie, a
 * banner list and a collection list when it is created. Each load runs in its own coroutine in
 * viewModelScope and copies its results into one immutable state held in a MutableStateFlow. Each
 * loader changes only its own fields through update, so they can finish in any order without
 * wiping out one another's results. The screen reads uiState, calls playLiveTV to store a one-item
 * playlist and mark playback started, and sends ResetUIState to clear the playback flags.
 */
package com.app.audio.screen.tv

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.enums.SearchQuery
import com.app.audio.network.APIStatus
import com.app.audio.network.Response
import com.app.audio.network.model.response.ActiveSubscriptionResponse
import com.app.audio.network.model.response.MCollectionGetAllResponse
import com.app.audio.network.model.response.Profile
import com.app.audio.network.model.response.SearchMoviesResponse
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TVVM @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), TVContract {

    /**
     * The only writable copy of the state; every change goes through update with copy, and the
     * screen sees it only through the read-only uiState below.
     */
    private val _uiState = MutableStateFlow(TVContract.State())
    val uiState: StateFlow<TVContract.State> = _uiState.asStateFlow()

    /**
     * Each call launches a separate collector, so these loads overlap, and their results arrive in
     * no fixed order.
     */
    init {
        activeSubscription()
        getProfile()
        getLiveTV()
        getBanner()
        advSearch()
    }

    override fun onEvent(event: TVContract.Event) {
        when (event) {
            is TVContract.Event.ResetUIState -> {
                // Only isPlaying and isPaused are reset; the loaded movie, lists, profile and
                // subscription flags stay as they were.
                _uiState.update {
                    it.copy(
                        isPlaying = false,
                        isPaused = false
                    )
                }
            }
        }
    }

    private fun getLiveTV() {
        viewModelScope.launch {
            // Only a SUCCESS response with non-null data replaces movie; other statuses and null
            // data leave the previous movie in place.
            apiRepository.movies(13027).collect { response ->
                if (response.status == APIStatus.SUCCESS) {
                    response.data?.let { movie ->
                        _uiState.update {
                            it.copy(
                                movie = movie
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The playlist item is built from whatever movie the state holds at call time, so a call made
     * before getLiveTV succeeds uses the State's default movie.
     */
    fun playLiveTV() {
        viewModelScope.launch {
            val listVideoPlayerItem = arrayListOf(
                VideoPlayerItem.videoPlayerMapper(
                    _uiState.value.movie,
                    0,
                    0,
                    0,
                    "https://stream.example/live/playlist.m3u8",
                    true,
                    1,
                    "",
                    1,
                    "",
                    0,
                    0,
                    0
                )
            )
            // isPlaying is set only after savePlayList returns, so the saved playlist is in place
            // by the time the flag turns true.
            userPreferencesRepository.savePlayList(listVideoPlayerItem)
            _uiState.update {
                it.copy(
                    isPlaying = true
                )
            }
        }
    }

    private fun getProfile() {
        viewModelScope.launch {
            // Every profile the preferences flow emits replaces the one in state, for as long as
            // that flow keeps emitting.
            userPreferencesRepository.getProfile().collect { profile: Profile ->
                _uiState.update {
                    it.copy(
                        profile = profile
                    )
                }
            }
        }
    }

    private fun getBanner() {
        viewModelScope.launch {
            apiRepository.searchMovies(SearchQuery.TVHomeBanner.query, 0, 10)
                .collect(object : FlowCollector<Response<SearchMoviesResponse>> {
                    override suspend fun emit(response: Response<SearchMoviesResponse>) {
                        when (response.status) {
                            // A SUCCESS without data sets banner to an empty list, so it clears
                            // banners shown by an earlier result.
                            APIStatus.SUCCESS -> {
                                _uiState.update {
                                    it.copy(
                                        banner = response.data?.content ?: arrayListOf()
                                    )
                                }
                            }
                            // Errors are only logged; banner keeps its previous value, and LOADING
                            // falls to the empty else branch.
                            APIStatus.ERROR -> {
                                Log.e("Error", "Error-------")
                            }
                            else -> {
                            }
                        }
                    }
                })
        }
    }

    private fun advSearch() {
        viewModelScope.launch {
            apiRepository.advSearch(
                SearchQuery.TVCollection.query, 0, 5
            ).collect(object : FlowCollector<Response<MCollectionGetAllResponse>> {
                override suspend fun emit(response: Response<MCollectionGetAllResponse>) {
                    when (response.status) {
                        // Same rule as the banner: missing content becomes an empty list, and
                        // every other status, errors included, leaves collections unchanged.
                        APIStatus.SUCCESS -> {
                            _uiState.update {
                                it.copy(
                                    collections = response.data?.content ?: arrayListOf()
                                )
                            }
                        }
                        else -> {
                        }
                    }
                }
            })
        }
    }

    /**
     * Sets isLoading on LOADING and clears it on ERROR or on a SUCCESS that carries a content
     * list; the subscription flags depend only on the first entry in that list.
     */
    private fun activeSubscription() {
        viewModelScope.launch {
            apiRepository.activeSubscription(0, 10)
                .collect(object : FlowCollector<Response<ActiveSubscriptionResponse>> {
                    override suspend fun emit(response: Response<ActiveSubscriptionResponse>) {
                        when (response.status) {
                            APIStatus.SUCCESS -> {
                                // A SUCCESS whose data or content is null skips every update, so
                                // isLoading keeps whatever the last LOADING response set.
                                response.data?.content?.let {
                                    if (it.isNotEmpty()) {
                                        val subscriptionId = it[0].subscriptionId
                                        // For example, a first entry with subscriptionId 14 gives
                                        // isSubscribed true and showSubscribe false, while a first
                                        // entry with id 7 gives isSubscribed true and
                                        // showSubscribe true.
                                        if (subscriptionId == 14) {
                                            _uiState.update {
                                                it.copy(
                                                    isLoading = false,
                                                    isSubscribed = true,
                                                    showSubscribe = false
                                                )
                                            }
                                        } else {
                                            _uiState.update {
                                                it.copy(
                                                    isLoading = false,
                                                    isSubscribed = true,
                                                    showSubscribe = true
                                                )
                                            }
                                        }
                                    } else {
                                        // An empty list marks noSubscription and clears
                                        // isSubscribed but leaves showSubscribe unchanged.
                                        _uiState.update {
                                            it.copy(
                                                isLoading = false,
                                                noSubscription = true,
                                                isSubscribed = false
                                            )
                                        }
                                    }
                                }
                            }
                            // An error ends loading but keeps the subscription flags from any
                            // earlier result.
                            APIStatus.ERROR -> {
                                _uiState.update {
                                    it.copy(
                                        isLoading = false
                                    )
                                }
                            }
                            APIStatus.LOADING -> {
                                _uiState.update {
                                    it.copy(
                                        isLoading = true
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                    }
                })
        }
    }

}
