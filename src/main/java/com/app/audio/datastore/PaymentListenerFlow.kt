/*
 * Exposes a preferences flow as a flow of payment-listener models; each collect call subscribes
 * upstream with a fresh decoding collector.
 */
package com.app.audio.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

// Flows
class PaymentListenerFlow(
    private val upstream: Flow<Preferences>
) : Flow<PaymentListenerModel?> {
    override suspend fun collect(collector: FlowCollector<PaymentListenerModel?>) {
        upstream.collect(PaymentListenerCollector(collector))
    }
}
