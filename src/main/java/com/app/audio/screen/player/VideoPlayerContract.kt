/*
 * Declares the player's event handler, its event type and its playlist state, which starts empty.
 */
package com.app.audio.screen.player

import com.app.audio.datastore.VideoPlayerItem

interface VideoPlayerContract {
    fun onEvent(event: Event)

    sealed class Event {
    }

    data class State(
        val playList: List<VideoPlayerItem> = ArrayList(),
    )
}
