package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the stored force-logout flag, or false when unset.
 */
internal class ForceLogoutCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Unset reads as false; only an explicitly stored true emits true.
        downstream.emit(value[PreferencesKeys.FORCE_LOGOUT] ?: false)
    }
}
