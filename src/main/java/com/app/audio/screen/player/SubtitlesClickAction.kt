/*
 * Function object that forwards each invocation to the subtitles callback.
 */
package com.app.audio.screen.player

class SubtitlesClickAction(private val onSubtitlesClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onSubtitlesClick()
    }
}
