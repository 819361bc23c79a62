/*
 * Backs a library screen with three tabs (the user's playlists, watch history and completed
 * downloads) and keeps them in one StateFlow. Playlists, history and the subscription check come
 * from the API repository as flows whose LOADING, SUCCESS and ERROR statuses are folded into the
 * state with update, while downloads come from local preferences through one replaceable
 * collector. Screen events all arrive through onEvent, which switches tabs, reloads data, deletes
 * items or starts playback. Playback saves a list of player items to preferences first and only
 * then raises isMoveToPlayer, which the screen lowers again with ResetUIState.
 */
package com.app.audio.screen.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.enums.SearchQuery
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.PlayMovieRequest
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.network.model.response.PlayList
import com.app.audio.network.repository.APIRepository
import com.kdownloader.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Implements the screen contract, so every user action reaches this class through onEvent and
 * every result leaves through uiState.
 */
@HiltViewModel
class LibraryVM @Inject constructor(
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), LibraryContract {

    /**
     * One state object serves every tab. count is overwritten by whichever loader finished
     * last (playlists, history or downloads), so it only matches the tab whose data arrived most
     * recently.
     */
    private val _uiState = MutableStateFlow(LibraryContract.State())
    /**
     * The screen only reads this view, and all writes go through _uiState.update, which applies
     * each change to the latest state rather than to a stale copy.
     */
    val uiState: StateFlow<LibraryContract.State> = _uiState.asStateFlow()

    /**
     * The subscription check and the first playlist load start at the same time as separate
     * coroutines, and each one sets isLoading from its own statuses as they arrive.
     */
    init {
        activeSubscription()
        getMyPlayList()
    }

    override fun onEvent(event: LibraryContract.Event) {
        when (event) {
            is LibraryContract.Event.OnPlayDownload -> onPlayDownload(event.index)
            is LibraryContract.Event.PlayAll -> playAll(event.playListId)
            is LibraryContract.Event.ClearAll -> {
                // Clear all acts on whichever tab is selected at that moment: history is cleared
                // on the server, and downloads are deleted from local preferences.
                when (_uiState.value.selectedTab) {
                    LibraryTab.MyPlayList.tab -> {

                    }
                    LibraryTab.History.tab -> {
                        clearAllHistory()
                    }
                    LibraryTab.Downloads.tab -> {
                        deleteAllDownloads()
                    }
                }
            }
            is LibraryContract.Event.OnDeleteDownload -> deleteDownload(event.movieEpisode)
            is LibraryContract.Event.OnTabChanged -> {
                // selectedTab is stored before the load starts, so the screen switches tabs at
                // once and fills in the list when the data arrives. A position that matches none
                // of the three tabs only changes selectedTab.
                _uiState.update {
                    it.copy(
                        selectedTab = event.position
                    )
                }
                when (event.position) {
                    LibraryTab.MyPlayList.tab -> getMyPlayList()
                    LibraryTab.History.tab -> getWatchList()
                    LibraryTab.Downloads.tab -> getDownloads()
                }
            }
            is LibraryContract.Event.ResetUIState -> {
                // Only isMoveToPlayer is reset. Loaded lists and isLoading are kept.
                _uiState.update {
                    it.copy(
                        isMoveToPlayer = false
                    )
                }
            }
            is LibraryContract.Event.DeletePlayList -> deletePlayList(event.playListId)
            is LibraryContract.Event.DeleteMovieFromPlayList -> deleteMovieFromPlaylistEntries(
                event.playListId,
                event.movieId
            )
            else -> {

            }
        }
    }

    private fun getMyPlayList() {
        viewModelScope.launch {
            // first() takes a single snapshot of the stored profile instead of following later
            // changes. That snapshot's userId is placed into the query.
            val user = userPreferencesRepository.getProfile().first()
            // The "%s" in the playlist query is replaced with the user id, or with an empty string
            // when the id is null. Only page 0 with up to 100 playlists is requested.
            apiRepository.playList(SearchQuery.MyPlayListSearch.query.replace("%s", user.userId ?: ""), 0, 100)
                .collect {
                    when (it.status) {
                        APIStatus.SUCCESS -> {
                            // count takes the response's totalElements, not the size of content. A
                            // null body gives an empty list and count 0.
                            _uiState.update { currentState ->
                                currentState.copy(
                                    isLoading = false,
                                    playList = it.data?.content ?: listOf(),
                                    count = it.data?.totalElements ?: 0,
                                )
                            }
                        }
                        APIStatus.ERROR -> _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false
                            )
                        }
                        APIStatus.LOADING -> _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = true
                            )
                        }
                    }
                }
        }
    }

    /**
     * The server deletes the playlist entries, and on success the playlist with that id is dropped
     * from the local list without a new fetch. count keeps its earlier value.
     */
    private fun deletePlayList(playListId: Int) {
        viewModelScope.launch {
            apiRepository.deletePlaylistEntries(playListId)
                .collect {
                    when (it.status) {
                        APIStatus.SUCCESS -> {
                            _uiState.update { currentState ->
                                currentState.copy(
                                    isLoading = false,
                                    playList = currentState.playList.filter { item ->
                                        item.id != playListId
                                    }
                                )
                            }
                        }
                        APIStatus.ERROR -> _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false
                            )
                        }
                        APIStatus.LOADING -> _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = true
                            )
                        }
                    }
                }
        }
    }

    private fun deleteMovieFromPlaylistEntries(playListId: Int, movieId: Int) {
        viewModelScope.launch {
            apiRepository.deleteMovieFromPlaylistEntries(playListId, movieId)
                .collect {
                    when (it.status) {
                        APIStatus.SUCCESS -> {
                            // The new list is built from the state as it is when the success
                            // arrives. Each playlist gets its own mutable copy of its movie list,
                            // so the lists held by the old state are never changed in place.
                            val newPlayList = ArrayList<PlayList>()
                            _uiState.value.playList.forEach { item ->
                                // A copy, so the shown state changes and the screen redraws.
                                item.copy(movie = item.movie?.toMutableList()).let {
                                    if (it.id == playListId) {
                                        // indexOfFirst gives -1 when no movie has that movieId,
                                        // and the whole expression is null when the playlist has
                                        // no movie list. In both cases nothing is removed. When
                                        // several movies share the id, only the first is removed.
                                        val movieIndex: Int? = it.movie?.indexOfFirst { movie ->
                                            movie.movieId == movieId
                                        }
                                        movieIndex?.let {index ->
                                            if (index >= 0) {
                                                it.movie?.removeAt(index)
                                            }
                                        }
                                    }
                                    // Every playlist is added, changed or not, so the order of the
                                    // list stays the same. For example, with playlists 1, 2 and 3,
                                    // removing a movie from 2 gives 1, 2 (one movie fewer) and 3.
                                    newPlayList.add(it)
                                }
                            }
                            _uiState.update { currentState ->
                                currentState.copy(
                                    isLoading = false,
                                    playList = newPlayList
                                )
                            }
                        }
                        APIStatus.ERROR -> _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false
                            )
                        }
                        APIStatus.LOADING -> _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = true
                            )
                        }
                    }
                }
        }
    }

    private fun getWatchList() {
        viewModelScope.launch {
            // Only page 0 with up to 10 history entries is requested. count becomes the server's
            // totalElements, which replaces whatever the last loader wrote.
            apiRepository.getWatchList(0, 10).collect {
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false,
                                history = it.data?.content ?: listOf(),
                                count = it.data?.totalElements ?: 0,
                            )
                        }
                    }
                    APIStatus.ERROR -> _uiState.update { currentState ->
                        currentState.copy(
                            isLoading = false
                        )
                    }
                    APIStatus.LOADING -> _uiState.update { currentState ->
                        currentState.copy(
                            isLoading = true
                        )
                    }
                }
            }
        }
    }

    private fun clearAllHistory() {
        viewModelScope.launch {
            // One server call covers both the most-played list and the history, and on success the
            // local history is emptied without a reload.
            apiRepository.clearAllMostPlayedSongsAndHistory().collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        // Only the success status changes state here. Loading and error leave
                        // history and isLoading untouched.
                        _uiState.update {
                            it.copy(
                                history = listOf(),
                                count = 0
                            )
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    private fun activeSubscription() {
        viewModelScope.launch {
            // Only the first page of up to 10 subscriptions is requested. goPremium is derived
            // from whether that page's content is null or empty.
            apiRepository.activeSubscription(0, 10).collect {
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        // goPremium is true when the first page has no active subscription, and
                        // also when the response body is null.
                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false,
                                goPremium = it.data?.content.isNullOrEmpty()
                            )
                        }
                    }
                    APIStatus.ERROR -> _uiState.update { currentState ->
                        currentState.copy(
                            isLoading = false
                        )
                    }
                    APIStatus.LOADING -> _uiState.update { currentState ->
                        currentState.copy(
                            isLoading = true
                        )
                    }
                }
            }
        }
    }

    /**
     * The reload starts only after the deletion has finished, because both steps run in order
     * inside one coroutine. The collector is replaced, so downloads and count match the stored
     * data after the delete.
     */
    private fun deleteAllDownloads() {
        viewModelScope.launch {
            userPreferencesRepository.deleteAllDownload()
            getDownloads()
        }
    }

    /**
     * Works like deleteAllDownloads, but removes only the given episode before the collector is
     * replaced.
     */
    private fun deleteDownload(movieEpisode: MovieEpisode) {
        viewModelScope.launch {
            userPreferencesRepository.deleteDownload(movieEpisode)
            getDownloads()
        }
    }

    // The one downloads collector: a new one replaces it rather than adding another.
    private var downloadsJob: Job? = null

    /**
     * Cancelling before launching means repeated tab switches or deletes never leave two
     * collectors writing downloads and count at once.
     */
    private fun getDownloads() {
        downloadsJob?.cancel()
        downloadsJob = viewModelScope.launch {
            // downloads is a flow, so this collector keeps updating state on every emission until
            // it is replaced or viewModelScope is cancelled.
            userPreferencesRepository.downloads.collect { songs ->
                val completedSongs = songs.filter {
                    // Only completed downloads are listed, and count counts only those. For
                    // example, 5 stored items with 3 completed gives count 3.
                    it.downloadStatus == Status.COMPLETED
                }
                // count is written here on every emission, even when another tab is selected. The
                // last loader to write therefore sets what count shows.
                _uiState.update { currentState ->
                    currentState.copy(
                        downloads = completedSongs,
                        count = completedSongs.size
                    )
                }
            }
        }
    }

    /**
     * index points into downloads as shown, and that list holds only completed items. For example,
     * if a pending item is stored before the first completed one, index 0 still means that
     * completed item. The index must be inside that list.
     */
    private fun onPlayDownload(index: Int) {
        viewModelScope.launch {
            val episode = _uiState.value.downloads[index]
            // A one-item playlist is saved for the player. Missing episode fields fall back to 0
            // or an empty string, so a null filePath becomes "".
            userPreferencesRepository.savePlayList(
                arrayListOf(
                    VideoPlayerItem.videoPlayerMapper(
                        null,
                        0,
                        episode.id ?: 0,
                        episode.seasonId ?: 0,
                        episode.filePath ?: "",
                        true,
                        1,
                        episode.name ?: "",
                        1,
                        episode.thumbnail ?: "",
                        episode.introTime ?: 0,
                        episode.outroTime ?: 0,
                        0
                    )
                )
            )
            // The flag is raised only after savePlayList returns, so the saved list is already
            // stored when the screen reacts and moves to the player.
            _uiState.update { it.copy(isMoveToPlayer = true) }
        }
    }

    /**
     * Asks the server to play each title of the playlist for its URL; titles it refuses (not paid
     * for) are left out. The first one playable starts the player.
     */
    private fun playAll(playListId: Int) {
        // Nothing happens when no playlist has this id or its movie list is null.
        viewModelScope.launch {
            val items = arrayListOf<VideoPlayerItem>()
            // The movies are requested one after another, since collect suspends until that
            // movie's flow ends. A null movieId is sent as 0.
            _uiState.value.playList.firstOrNull { it.id == playListId }?.movie?.forEach { movie ->
                apiRepository.playMovie(PlayMovieRequest(0, "", movie.movieId ?: 0, 0)).collect {
                    // Only SUCCESS adds an item. LOADING and ERROR statuses from the same flow are
                    // passed over.
                    if (it.status == APIStatus.SUCCESS) {
                        // items.isEmpty() is true only for the first accepted movie. For example,
                        // with movies A, B and C where A is refused, B is passed true and C is
                        // passed false.
                        items.add(
                            VideoPlayerItem.videoPlayerMapper(
                                movie,
                                it.data?.initialSeekTime ?: 0,
                                0,
                                0,
                                it.data?.movieUrl ?: "",
                                items.isEmpty(),
                                1,
                                "",
                                1,
                                "",
                                0,
                                0,
                                it.data?.moviePlayId ?: 0
                            )
                        )
                    }
                }
            }
            // If every movie is refused, nothing is saved and the player is not opened.
            if (items.isNotEmpty()) {
                userPreferencesRepository.savePlayList(items)
                _uiState.update { it.copy(isMoveToPlayer = true) }
            }
        }
    }
}
