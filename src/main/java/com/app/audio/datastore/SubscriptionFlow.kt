/*
 * Maps every upstream Preferences emission to a Subscription decoded by Gson from stored JSON, or
 * an empty Subscription when nothing is saved.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences
import com.app.audio.network.model.response.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionFlow(private val upstream: Flow<Preferences>) : Flow<Subscription> {
    override suspend fun collect(collector: FlowCollector<Subscription>) {
        upstream.collect(SubscriptionCollector(collector))
    }
}
