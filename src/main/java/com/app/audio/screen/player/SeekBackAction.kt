package com.app.audio.screen.player

import androidx.media3.exoplayer.ExoPlayer

/**
 * handle backward seek by 10 seconds
 *
 * @param exoPlayer The player to seek
 * */
internal class SeekBackAction(private val exoPlayer: ExoPlayer) : () -> Unit {
    override fun invoke() {
        // Moves back 10,000 ms; from 3,000 ms the requested position is -7,000 ms.
        exoPlayer.seekTo(exoPlayer.currentPosition - 10 * 1000)
    }
}
