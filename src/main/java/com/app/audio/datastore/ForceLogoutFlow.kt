/*
 * Maps every upstream Preferences emission one-to-one to the force-logout flag, without dropping
 * repeats.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ForceLogoutFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Upstream is collected anew for each collector.
        upstream.collect(ForceLogoutCollector(collector))
    }
}
