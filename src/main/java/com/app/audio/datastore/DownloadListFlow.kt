/*
 * Wraps a preferences flow so collecting it yields one parsed download list per upstream snapshot,
 * in the same order and coroutine.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences

import com.app.audio.network.model.response.MovieEpisode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadListFlow(
    private val upstream: Flow<Preferences>
) : Flow<List<MovieEpisode>> {
    override suspend fun collect(collector: FlowCollector<List<MovieEpisode>>) {
        upstream.collect(DownloadListCollector(collector))
    }
}
