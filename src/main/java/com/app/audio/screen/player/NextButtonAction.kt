/*
 * Function object that passes its player to onNextButton on each call.
 */
package com.app.audio.screen.player

import androidx.media3.exoplayer.ExoPlayer

class NextButtonAction(private val exoPlayer: ExoPlayer) : () -> Unit {
    override fun invoke() {
        onNextButton(exoPlayer)
    }
}
