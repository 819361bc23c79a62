/*
 * Runs on each slider drag step: pauses the player, then forwards the new slider value to the
 * caller. The drag-end listener resumes playback.
 */
package com.app.audio.screen.player

import androidx.media3.exoplayer.ExoPlayer

class SliderDragListener(
    private val exoPlayer: ExoPlayer,
    private val onSliderDraggedChanged: (Float) -> Unit
) : (Float) -> Unit {
    override fun invoke(newPosition: Float) {
        exoPlayer.pause()
        onSliderDraggedChanged(newPosition)
    }
}
