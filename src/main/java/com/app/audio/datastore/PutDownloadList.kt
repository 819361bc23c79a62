/*
 * Stores the JSON string under DOWNLOAD_LIST, replacing any earlier value.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.putDownloadList(json: String) {
    this[PreferencesKeys.DOWNLOAD_LIST] = json
}
