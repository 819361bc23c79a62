/*
 * Maps each preferences snapshot to the stored play list, decoding its JSON array into
 * VideoPlayerItem objects.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.FlowCollector

class PlayListCollector(
    private val collector: FlowCollector<List<VideoPlayerItem>>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key becomes an empty mutable list instead of null.
        val playList = value[PreferencesKeys.PLAY_LIST]?.run<String, List<VideoPlayerItem>> {
            return@run Gson().fromJson(this, object : TypeToken<List<VideoPlayerItem>>() {}.type)
        } ?: arrayListOf<VideoPlayerItem>()
        collector.emit(playList)
    }
}
