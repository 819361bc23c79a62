/*
 * Holds the playlist screen state and turns the screen's events into repository requests. Each
 * request runs in its own coroutine, and its flow is collected by a matching collector that is
 * given this ViewModel. The collector writes directly into `_uiState`, which the UI reads through
 * `uiState`.
 */
package com.app.audio.screen.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.SearchQuery
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class PlayListVM @Inject constructor(private val apiRepository: APIRepository,
                                     internal val userPreferencesRepository: UserPreferencesRepository) :
    ViewModel(), PlayListContract {

    /**
     * Internal so the collector classes can update the state. Outside code only sees the read-only
     * `uiState`.
     */
    internal val _uiState = MutableStateFlow(PlayListContract.State())
    val uiState: StateFlow<PlayListContract.State> = _uiState.asStateFlow()

    /**
     * The playlists start loading as soon as the ViewModel is created, before any event comes in.
     */
    init {
        getMyPlayList()
    }

    /**
     * Both delete events start a server request. The local list changes only when the collector
     * receives SUCCESS.
     */
    override fun onEvent(event: PlayListContract.Event) {
        when (event) {
            is PlayListContract.Event.DeleteMovieFromPlayList -> deleteMovieFromPlaylistEntries(
                event.playListId, event.movieId
            )

            is PlayListContract.Event.DeletePlayList -> deletePlayList(event.playListId)
        }
    }

    private fun getMyPlayList() {
        viewModelScope.launch {
            // `first()` reads only the current profile, so a later change to the profile does not
            // trigger a new load.
            val user = userPreferencesRepository.getProfile().first()
            // Every "%s" in the query template is replaced by the user's id, or by an empty string
            // when the id is null.
            val query = SearchQuery.MyPlayListSearch.query.replace("%s", user.userId ?: "")
            apiRepository.playList(
                query, 0, 100
            ).collect(GetMyPlayListCollector(this@PlayListVM))
        }
    }

    /**
     * The playlist id is given to the collector as well, so that after the server succeeds it can
     * remove the same playlist from the local state.
     */
    private fun deletePlayList(playListId: Int) {
        viewModelScope.launch {
            apiRepository.deletePlaylistEntries(
                playListId
            ).collect(DeletePlayListCollector(this@PlayListVM, playListId))
        }
    }

    /**
     * The collector gets both ids so it can find the playlist and remove only the first entry that
     * has this movie id.
     */
    private fun deleteMovieFromPlaylistEntries(playListId: Int, movieId: Int) {
        viewModelScope.launch {
            apiRepository.deleteMovieFromPlaylistEntries(
                playListId, movieId = movieId
            ).collect(DeleteMovieFromPlaylistCollector(this@PlayListVM, playListId, movieId))
        }
    }
}
