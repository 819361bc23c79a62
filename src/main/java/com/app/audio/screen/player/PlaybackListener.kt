/*
 * Bridges ExoPlayer callbacks to Compose state and the view model. On each media item transition
 * that passes a 500 ms debounce, it parses the item's slash-separated media id into season,
 * episode, intro, outro and title state. It also records the position in seconds on the view model
 * and reapplies the chosen quality and subtitle language. Other callbacks mirror the buffering and
 * playing flags, forward end and play-when-ready events, and recover from a behind-live-window
 * error.
 */
package com.app.audio.screen.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import kotlin.jvm.internal.Ref

/**
 * The four Ref holders are dereferenced at each transition, so values go into whichever state
 * object each holds at that moment.
 */
class PlaybackListener(
    private val viewModel: VideoPlayerVM,
    private val exoPlayer: ExoPlayer,
    private val seasonNo: Ref.ObjectRef<MutableIntState>,
    private val episodeNo: Ref.ObjectRef<MutableIntState>,
    private val selectedEpisodeId: Ref.ObjectRef<MutableIntState>,
    private val selectedSeasonId: Ref.ObjectRef<MutableIntState>,
    private val introTime: MutableIntState,
    private val outroTime: MutableIntState,
    private val episodeTitle: MutableState<String>,
    private val selectedQuality: MutableState<String>,
    private val selectedLanguage: MutableState<String>,
    private val skipIntroEnabled: MutableState<Boolean>,
    private val skipOutroEnabled: MutableState<Boolean>,
    private val visibleControls: MutableState<Boolean>,
    private val isBuffering: MutableState<Boolean>,
    private val playing: MutableState<Boolean>
) : Player.Listener {

    /**
     * Both start empty, so the first non-null item always passes the debounce, because the time
     * elapsed since zero far exceeds 500 ms.
     */
    var lastMediaItem: MediaItem? = null
    var lastTransitionTime: Long = 0
    val debounceTime: Long = 500 // Debounce time in milliseconds

    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int
    ) {
        super.onMediaItemTransition(mediaItem, reason)
        val currentTime = System.currentTimeMillis()


        if (mediaItem != null) {
            // Skips only a repeat of the same item within 500 ms. For example, the same item again
            // 300 ms later is ignored, while a different item is handled at once.
            if (currentTime - lastTransitionTime > debounceTime || lastMediaItem != mediaItem) {


                viewModel.playDurationCalculation()
                // Position is in milliseconds, and integer division gives whole seconds, so 65,400
                // ms becomes 65.
                val totalSeekTime = exoPlayer.currentPosition / 1000
                viewModel.seekTime = totalSeekTime
                viewModel.episodeClickPosition = viewModel.episodeClickPosition + 1
                viewModel.isSeriesMediaTransition = true
                Log.d("onMediaItemTransition", "On Transition$reason${mediaItem.mediaId}")
                lastTransitionTime = currentTime
                lastMediaItem = mediaItem
                // Media id layout: _/seasonId/episodeId/seasonNo/episodeNo/introTime/outroTime/title
                val mediaIdParts = mediaItem.mediaId?.split("/")
                if (mediaIdParts != null) {
                    // For example, x/12/34/2/5/90/1300/Pilot gives season id 12, episode id 34,
                    // season 2, episode 5, and skip intro on at 90. Fewer than eight parts leaves
                    // all these states unchanged. A non-numeric number part makes toInt throw
                    // NumberFormatException.
                    if (mediaIdParts.isNotEmpty() && mediaIdParts.size >= 8) {
                        seasonNo.element.intValue = mediaIdParts[3].toInt()
                        episodeNo.element.intValue = mediaIdParts[4].toInt()
                        selectedEpisodeId.element.intValue = mediaIdParts[2].toInt()
                        selectedSeasonId.element.intValue = mediaIdParts[1].toInt()
                        introTime.intValue = mediaIdParts[5].toInt()
                        skipIntroEnabled.value = mediaIdParts[5].toInt() > 0
                        outroTime.intValue = mediaIdParts[6].toInt()
                        episodeTitle.value = mediaIdParts[7]
                        // The outro is in seconds and the position in milliseconds, so with 1300
                        // the flag is on only once the position passes 1,300,000 ms. A zero outro
                        // keeps it off.
                        skipOutroEnabled.value =
                            mediaIdParts[6].toInt() > 0 && exoPlayer.currentPosition > outroTime.intValue * 1000
                        Log.d(
                            "onMediaItemTransition",
                            "Before Play Url" + (mediaIdParts[2].toInt() > 0) + (viewModel.isSeriesMediaTransition)
                        )
                        // A URL is fetched only when the episode id part is positive.
                        if (mediaIdParts[2].toInt() > 0 && viewModel.isSeriesMediaTransition) {
                            viewModel.getMovieUrl(mediaItem)
                        }
                    }
                }

                // Reapplied on every handled transition, and each is skipped while its stored
                // value is empty. The casts throw ClassCastException if the player's selector is
                // not a DefaultTrackSelector.
                if (selectedQuality.value.isNotEmpty()) {
                    switchQuality(selectedQuality.value, exoPlayer.trackSelector as DefaultTrackSelector)
                }
                if (selectedLanguage.value.isNotEmpty()) {
                    switchSubtitleLanguage(
                        selectedLanguage.value,
                        exoPlayer.trackSelector as DefaultTrackSelector,
                        exoPlayer
                    )
                }

            }
        }
    }


    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        // Runs on every combined play/ready change, so the view model's seek time follows the
        // latest position in seconds.
        val totalSeekTime = exoPlayer.currentPosition / 1000
        viewModel.seekTime = totalSeekTime

        // STATE_ENDED is also handled in onPlaybackStateChanged, which calls timeStateEnded. This
        // one shows the controls and calls whenEndState.
        if (playbackState == ExoPlayer.STATE_ENDED) {
            visibleControls.value = true
            viewModel.whenEndState()
        }

    }

    override fun onPlaybackStateChanged(playbackState: Int) {

        if (playbackState == Player.STATE_ENDED) {
            viewModel.timeStateEnded()
        }
        // isBuffering is also written by onIsLoadingChanged, from the same state.
        isBuffering.value = playbackState == Player.STATE_BUFFERING
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

        viewModel.timeWhenReadyChanged(playWhenReady, reason)
    }

    /**
     * Ignores isLoading and re-reads the player state, so both writers of isBuffering set the same
     * value.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        // Loading ahead while playing is not buffering.
        isBuffering.value = exoPlayer.playbackState == Player.STATE_BUFFERING
    }

    /**
     * The view model is told before the Compose flag changes.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        viewModel.isPlayingChanged(isPlaying)
        playing.value = isPlaying
    }

    override fun onCues(cues: List<Cue>) {
        super.onCues(cues)
    }

    override fun onPlayerError(error: PlaybackException) {
        // Only this error is handled: seeking to the default position and preparing again resumes
        // at the live edge. Any other error is not acted on here.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            exoPlayer.seekToDefaultPosition()
            exoPlayer.prepare()
        }
    }

    /**
     * Only logs whether any text track group exists and changes no state.
     */
    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)

        var subtitleAvailable = false

        // Iterate over track groups to check for text tracks
        for (trackGroup in tracks.groups) {
            if (trackGroup.type == C.TRACK_TYPE_TEXT) {
                Log.d("SubtitleTrack","Subtitle tracks available")
                subtitleAvailable = true
            }
        }

        if (!subtitleAvailable) {
            Log.d("SubtitleTrack","No subtitle tracks available")
        }

    }


}
