/*
 * Writes JSON under DOWNLOAD_LIST, the same key putDownloadList sets.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.putDownloadListCopy(json: String) {
    this[PreferencesKeys.DOWNLOAD_LIST] = json
}
