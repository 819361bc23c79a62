/*
 * Wraps a preferences flow so collectors receive one Profile per upstream snapshot, decoded by
 * ProfileCollector on the collecting coroutine.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences

import com.app.audio.network.model.response.Profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileFlow(
    private val upstream: Flow<Preferences>
) : Flow<Profile> {
    override suspend fun collect(collector: FlowCollector<Profile>) {
        upstream.collect(ProfileCollector(collector))
    }
}
