/*
 * Parses the JSON download list from each preferences snapshot and passes it downstream, falling
 * back to an empty list when the key is absent.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences

import com.app.audio.network.model.response.MovieEpisode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.FlowCollector

class DownloadListCollector(
    private val collector: FlowCollector<List<MovieEpisode>>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val downloadList = value[PreferencesKeys.DOWNLOAD_LIST]?.run<String, List<MovieEpisode>> {
            // The anonymous TypeToken keeps the element type for Gson; malformed JSON throws out
            // of emit and ends collection.
            return@run Gson().fromJson(this, object : TypeToken<List<MovieEpisode>>() {}.type)
        } ?: arrayListOf<MovieEpisode>()
        collector.emit(downloadList)
    }
}
