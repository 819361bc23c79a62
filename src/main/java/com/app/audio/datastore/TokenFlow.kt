/*
 * Maps every upstream Preferences emission to the stored token, or an empty string when none is
 * saved.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TokenFlow(private val upstream: Flow<Preferences>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(TokenCollector(collector))
    }
}
