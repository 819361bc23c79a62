package com.app.audio.screen.dowload

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.network.model.response.MovieEpisode
import com.kdownloader.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DownloadVM @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
) : ViewModel(), DownloadContract {
    internal val _uiState = MutableStateFlow(DownloadContract.State())
    val uiState: StateFlow<DownloadContract.State> = _uiState.asStateFlow()

    /**
     * Loading starts at construction, so uiState carries completed downloads before any event
     * arrives.
     */
    init {
        getDownloads()
    }

    override fun onEvent(event: DownloadContract.Event) {
        when (event) {
            is DownloadContract.Event.OnDelete -> {
                delete(event.movieEpisode)
            }

            DownloadContract.Event.DeleteAll -> {
                deleteAll()
            }


            is DownloadContract.Event.OnPlay -> {
                onPlay(event.index)
            }

            // Clearing isMoveToPlayer stops an already handled play request from firing again.
            DownloadContract.Event.ResetUIState -> {
                _uiState.update {
                    it.copy(isMoveToPlayer = false)
                }
            }
        }
    }

    /**
     * Stores a one-item play list that points at the downloaded file, then asks the screen to
     * open the player.
     */
    private fun onPlay(index: Int) {
        viewModelScope.launch {
            val episode = _uiState.value.downloads[index]
            userPreferencesRepository.savePlayList(
                listOf(
                    VideoPlayerItem.videoPlayerMapper(
                        null, 0, episode.id ?: 0, episode.seasonId ?: 0, episode.filePath.orEmpty(), true,
                        episode.ordering ?: 0, episode.name.orEmpty(), 0, episode.thumbnail.orEmpty(),
                        episode.introTime ?: 0, episode.outroTime ?: 0, 0
                    )
                )
            )
            _uiState.update { it.copy(isMoveToPlayer = true) }
        }
    }

    // The collector started in init sees each change, so deleting needs no reload. The files go
    // with their entries.
    private fun deleteAll() {
        viewModelScope.launch {
            _uiState.value.downloads.forEach { episode -> episode.filePath?.let { File(it).delete() } }
            userPreferencesRepository.deleteAllDownload()
        }
    }

    private fun delete(movieEpisode: MovieEpisode) {
        viewModelScope.launch {
            movieEpisode.filePath?.let { File(it).delete() }
            userPreferencesRepository.deleteDownload(movieEpisode)
        }
    }

    /**
     * Each emission replaces downloads with only the entries whose status is COMPLETED, so pending or
     * failed downloads never reach the screen. Collection stops when viewModelScope is cancelled.
     */
    private fun getDownloads() {
        viewModelScope.launch {
            userPreferencesRepository.getDownloads().collect { files ->
                val downloadedFiles = files.filter { it.downloadStatus == Status.COMPLETED }
                _uiState.update {
                    it.copy(
                        downloads = downloadedFiles
                    )
                }
            }
        }
    }
}
