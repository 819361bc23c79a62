/*
 * Function object that forwards each invocation to the episodes callback.
 */
package com.app.audio.screen.player

class EpisodesClickAction(private val onEpisodesClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onEpisodesClick()
    }
}
