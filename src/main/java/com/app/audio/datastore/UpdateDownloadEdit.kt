package com.app.audio.datastore

import androidx.datastore.preferences.core.MutablePreferences

// Edit step that stores the serialized download list in the preferences.
internal class UpdateDownloadEdit(
    private val json: String
) {

    /**
     * Replaces the whole stored list; nothing is merged with the earlier value.
     */
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesKeys.DOWNLOAD_LIST] = json
    }
}
