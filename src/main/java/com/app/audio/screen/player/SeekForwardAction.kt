/*
 * Function object that seeks the player 10,000 ms, ten seconds, past its current position.
 */
package com.app.audio.screen.player

import androidx.media3.exoplayer.ExoPlayer

class SeekForwardAction(private val exoPlayer: ExoPlayer) : () -> Unit {
    override fun invoke() {
        exoPlayer.seekTo(exoPlayer.currentPosition + 10000)
    }
}
