package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the stored logged-in flag, or false when unset.
 */
internal class LoggedInCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // The flag is independent of TOKEN; a saved token alone still emits false.
        downstream.emit(value[PreferencesKeys.LOGGED_IN] ?: false)
    }
}
