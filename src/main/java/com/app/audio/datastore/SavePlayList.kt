/*
 * Stores the play list JSON under PLAY_LIST, replacing the previous one.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.savePlayList(json: String) {
    this[PreferencesKeys.PLAY_LIST] = json
}
