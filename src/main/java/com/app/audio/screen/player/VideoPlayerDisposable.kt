/*
 * Runs when the player's Compose effect is disposed. It saves the position in seconds and computes
 * play duration on the view model, then detaches the listener, releases the player and lets the
 * screen turn off.
 */
package com.app.audio.screen.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

class VideoPlayerDisposable(
    private val exoPlayer: ExoPlayer,
    private val viewModel: VideoPlayerVM,
    private val listener: PlaybackListener,
    private val playerView: PlayerView
) : DisposableEffectResult {
    override fun dispose() {
        // The position is read and the duration computed before release, while the player still
        // holds its state.
        val totalSeekTime = exoPlayer.currentPosition / 1000
        viewModel.seekTime = totalSeekTime
        viewModel.playDurationCalculation()
        exoPlayer.removeListener(listener)
        exoPlayer.release()
        playerView.keepScreenOn = false
    }
}
