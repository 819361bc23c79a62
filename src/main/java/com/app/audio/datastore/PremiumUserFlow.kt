/*
 * Turns a preferences flow into a Boolean premium flow; nothing is read until collect runs, and
 * each run subscribes upstream anew.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flows
class PremiumUserFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PremiumUserCollector(collector))
    }
}
