/*
 * Function object that pauses the held player each time it runs.
 */
package com.app.audio.screen.player

import androidx.media3.exoplayer.ExoPlayer

class PausePlayerAction(private val exoPlayer: ExoPlayer) : () -> Unit {
    override fun invoke() {
        exoPlayer.pause()
    }
}
