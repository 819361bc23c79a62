/*
 * Holds the playback state for a video player screen. On creation it reads the stored playlist
 * once, uses its first item to set the ids to report under, and publishes the list through
 * uiState. Player callbacks drive a StopWatch: it starts or resumes on play, suspends on pause and
 * stops at the end. The elapsed time is turned into whole minutes in playedDuration, and at those
 * points a seek-time update carrying the current seasonId and episodeId is sent for moviePlayId.
 * getMovieUrl replaces that id with the one the server returns for each media item.
 */
package com.app.audio.screen.player

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.PlayMovieRequest
import com.app.audio.network.model.request.UpdateSeekTimeRequest
import com.app.audio.network.repository.APIRepository
import com.app.audio.utility.Utility
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.apache.commons.lang3.time.StopWatch

@HiltViewModel
class VideoPlayerVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val apiRepository: APIRepository,
) :
    ViewModel() , VideoPlayerContract {

    /**
     * The only writable copy of the state; it is changed through update with copy, and the UI
     * reads the read-only uiState view.
     */
    private val _uiState: MutableStateFlow<VideoPlayerContract.State> =
        MutableStateFlow(VideoPlayerContract.State())
    val uiState: StateFlow<VideoPlayerContract.State> = _uiState.asStateFlow()

    // Measures how long the video has actually been playing
    private val stopWatch: StopWatch = StopWatch()


    private var seasonposition = 0
    /**
     * Every seek-time update is keyed by this id and is skipped while it is empty or "0", so
     * nothing is sent until a playlist item or a playMovie response sets it.
     */
    var moviePlayId:String = ""
    var seasonId:String = "0"
    var episodeId:String = "0"
    var seekTime:Long? = null
    init {
        getPlayUrl()
    }

    /**
     * Takes only the first emission of the stored playlist. The list is published even when empty,
     * but the ids are seeded only from a non-empty list.
     */
    private fun getPlayUrl() {
        viewModelScope.launch {

            val list = userPreferencesRepository.playList.first()
            if (list.isNotEmpty()) {
                val item = list.first()
                moviePlayId = item.moviePlayId.toString()
                seasonId = item.seasonId.toString()
                episodeId = item.episodeId.toString()
            }
            _uiState.update { it.copy(playList = list) }

        }
    }

    private var previousSeekTime = 0L
    private var isMovieAvailableInCountry: Boolean = false

    /**
     * Builds the request from the current fields. createdDate is the current time formatted in
     * GMT, while timeZone is the device's default zone id. videoTime is read from playedDuration,
     * so callers refresh that value before calling. A null seekTime is sent as null.
     */
    private fun postSeekTime(): UpdateSeekTimeRequest {
        val mDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
        mDateFormat.timeZone = TimeZone.getTimeZone("GMT")
        val time: String = mDateFormat.format(Date())
        val countryCode = "india"
        val deviceModel: String = Build.MODEL
        val deviceIp = "127.0.0.1"
        val deviceType = "android"
        val createdDate = time
        val seekTime = seekTime?.toString()
        val videoTime = playedDuration.toString()
        val timeZone = TimeZone.getDefault().id
        val appVersion = "3.0.2"

        return UpdateSeekTimeRequest(
            countryCode,
            deviceModel,
            deviceIp,
            deviceType,
            createdDate,
            seekTime,
            videoTime,
            timeZone,
            seasonId,
            episodeId,
            appVersion
        )
    }


    /**
     * The repository flow is collected to completion, and none of its statuses change any state
     * here.
     */
    fun updateSeekTimeAPI(requestDtls: UpdateSeekTimeRequest) {
        if (moviePlayId.isEmpty() || moviePlayId == "0") {
        } else {
            val timeStamp = Date(System.currentTimeMillis())
            val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())

            // The launch is not tied to viewModelScope, so an update sent as the screen closes is
            // not cancelled when the ViewModel is cleared.
            GlobalScope.launch {

                apiRepository.updateSeekTime(moviePlayId, requestDtls).collect { response ->
                    when (response.status) {

                        APIStatus.LOADING -> {
                        }

                        APIStatus.SUCCESS -> {
                        }

                        APIStatus.ERROR -> {

                        }
                    }
                }
            }
        }
    }
    /**
     * Whole minutes of playback, truncated. For example, 119000 ms gives 119000/1000/60 = 1, and
     * anything under 60 s gives 0.
     */
    private var playedDuration = 0L
    /**
     * The minutes are read while the watch may still be running, the update is sent, and only then
     * is the watch stopped.
     */
    fun whenEndState() {

        playedDuration =
            if (stopWatch.time / 1000 / 60 > 0) stopWatch.time / 1000 / 60 else 0

        updateSeekTimeAPI(postSeekTime())

        if (stopWatch.isStarted) {
            stopWatch.stop()
        }
        Log.e("CHOLA", "whenEndState :" + playedDuration)
    }

    /**
     * Stops the watch before reading it so the value is final, but sends no update.
     */
    fun timeStateEnded() {

        if (stopWatch.isStarted) {
            stopWatch.stop()
        }

        playedDuration =
            if (stopWatch.time / 1000 / 60 > 0) stopWatch.time / 1000 / 60 else 0

        Log.e("CHOLA", "timeStateEnded :" + playedDuration)
    }

    /**
     * A watch that was never started, or that was stopped, is reset so counting begins again from
     * zero. A suspended watch is resumed and keeps its earlier total.
     */
    fun isPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            if (!stopWatch.isStarted) {
                stopWatch.reset()
                stopWatch.start()
            }

            if (stopWatch.isSuspended) {
                stopWatch.resume()
            }

            if (stopWatch.isStopped) {
                stopWatch.start()
            }

            playedDuration =
                if (stopWatch.time / 1000 / 60 > 0) stopWatch.time / 1000 / 60 else 0

            Log.e("CHOLA", "isPlayingChanged :" + playedDuration)
        }
    }

    /**
     * Only the pause direction is handled. Suspending freezes the reading, so the paused span is
     * not counted after a resume.
     */
    fun timeWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (!playWhenReady) {
            try {
                // An already suspended watch (a second pause) is left as it is.
                if (stopWatch.isStarted && !stopWatch.isSuspended) {
                    stopWatch.suspend()
                }

                playedDuration =
                    if (stopWatch.time / 1000 / 60 > 0) stopWatch.time / 1000 / 60 else 0

                Log.e("CHOLA", "timeWhenReadyChanged :" + playedDuration)

                updateSeekTimeAPI(postSeekTime())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Reports the minutes so far, then restarts the watch from zero so the next report covers only
     * new playback. For example, 5 min 30 s sends 5 and the count starts over.
     */
    fun playDurationCalculation() {
        playedDuration =
            if (stopWatch.time / 1000 / 60 > 0) stopWatch.time / 1000 / 60 else 0
        if (stopWatch.isStarted) {
            stopWatch.stop()
        }
        updateSeekTimeAPI(postSeekTime())
        if (!stopWatch.isStarted) {
            stopWatch.reset()
            stopWatch.start()
        }
    }
    private var mExoPlayerFullscreen = false
    private var isEpisodeClick = false
    var episodeClickPosition = 0
    var isSeriesMediaTransition = false

    /**
     * A mediaId of "12/3/7" gives movieId 12, seasonId "3" and episodeId "7". With fewer than
     * three parts nothing happens. Each of the first three parts must parse as an Int, or toInt
     * throws.
     */
    fun getMovieUrl(mediaItem: MediaItem?) {

        // mediaId is expected as "movieId/seasonId/episodeId"
        val mediaIdParts = mediaItem?.mediaId?.split("/")
        if (mediaIdParts != null && mediaIdParts.isNotEmpty() && mediaIdParts.size >= 3) {
            val movieId = mediaIdParts[0].toInt()
            seasonId = mediaIdParts[1]
            episodeId = mediaIdParts[2]
            viewModelScope.launch {
                val playMovieRequest = PlayMovieRequest(
                    this@VideoPlayerVM.episodeId.toInt(),
                    Utility().getDeviceId(context),
                    movieId,
                    this@VideoPlayerVM.seasonId.toInt()
                )
                apiRepository.playMovie(playMovieRequest).collect { response ->
                    when (response.status) {


                        APIStatus.LOADING -> {}
                        APIStatus.SUCCESS -> {
                            val data = response.data
                            // A success with no data or no id clears moviePlayId, which stops
                            // later seek-time updates.
                            moviePlayId = data?.moviePlayId?.toString() ?: ""
                        }

                        APIStatus.ERROR -> {

                        }
                    }
                }
            }
        }
    }

    override fun onEvent(event: VideoPlayerContract.Event) {
    }
}
