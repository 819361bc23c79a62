/*
 * Delegates collection to the upstream preferences flow, emitting one decoded play list per
 * snapshot through a fresh PlayListCollector.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayListFlow(
    private val upstream: Flow<Preferences>
) : Flow<List<VideoPlayerItem>> {
    override suspend fun collect(collector: FlowCollector<List<VideoPlayerItem>>) {
        upstream.collect(PlayListCollector(collector))
    }
}
