package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the stored refresh token, or an empty string when none is saved.
 */
internal class RefreshTokenCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An absent key emits an empty string, so missing and saved-empty look alike.
        downstream.emit(value[PreferencesKeys.REFRESH_TOKEN].orEmpty())
    }
}
