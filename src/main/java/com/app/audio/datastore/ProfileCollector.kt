/*
 * Decodes the stored profile JSON from each preferences snapshot and emits it downstream.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences

import com.app.audio.network.model.response.Profile
import com.google.gson.Gson

import kotlinx.coroutines.flow.FlowCollector

class ProfileCollector(
    private val collector: FlowCollector<Profile>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Without a stored profile, a default-constructed Profile is emitted instead.
        val profile = value[PreferencesKeys.PROFILE]?.let {
            Gson().fromJson(it, Profile::class.java)
        } ?: Profile()
        collector.emit(profile)
    }
}
