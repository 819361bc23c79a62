/*
 * Function object that passes its player to onPreviousButton on each call.
 */
package com.app.audio.screen.player

import androidx.media3.exoplayer.ExoPlayer

class PreviousButtonAction(private val exoPlayer: ExoPlayer) : () -> Unit {
    override fun invoke() {
        onPreviousButton(exoPlayer)
    }
}
