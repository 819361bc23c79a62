/*
 * Function object that starts playback on the held player when invoked.
 */
package com.app.audio.screen.player

import androidx.media3.exoplayer.ExoPlayer

class PlayPlayerAction(private val exoPlayer: ExoPlayer) : () -> Unit {
    override fun invoke() {
        exoPlayer.play()
    }
}
