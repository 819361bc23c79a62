/*
 * Volume callback that writes each new value to Compose state and to the player in one call, so
 * the shown level and the playback volume stay equal.
 */
package com.app.audio.screen.player

import androidx.compose.runtime.MutableFloatState
import androidx.media3.exoplayer.ExoPlayer

class VolumeChangeAction(private val volume: MutableFloatState, private val exoPlayer: ExoPlayer):
    (Float) -> Unit {

    override fun invoke(newVolume: Float) {
        volume.floatValue = newVolume
        exoPlayer.volume = newVolume
    }
}
