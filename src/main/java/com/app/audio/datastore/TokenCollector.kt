package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the stored token, or an empty string when none is saved.
 */
internal class TokenCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // orEmpty makes a missing token and a saved empty string identical downstream.
        downstream.emit(value[PreferencesKeys.TOKEN].orEmpty())
    }
}
