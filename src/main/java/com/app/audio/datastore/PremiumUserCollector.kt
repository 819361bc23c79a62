/*
 * Emits the premium flag from every preferences snapshot; a snapshot without the key emits false.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

// Collectors
class PremiumUserCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PreferencesKeys.PREMIUM_USER] ?: false)
    }
}
