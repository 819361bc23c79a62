/*
 * Runs at the end of a slider drag: resumes playback first, then tells the caller the drag has
 * finished.
 */
package com.app.audio.screen.player

import androidx.media3.exoplayer.ExoPlayer

class SliderDragEndListener(
    private val exoPlayer: ExoPlayer,
    private val onSliderDragCompleted: () -> Unit
) : () -> Unit {
    override fun invoke() {
        exoPlayer.play()
        onSliderDragCompleted()
    }
}
