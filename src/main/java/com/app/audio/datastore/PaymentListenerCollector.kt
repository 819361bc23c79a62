/*
 * Reads the payment-listener JSON from each preferences snapshot, decodes it with Gson and
 * forwards the result.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences

import com.google.gson.Gson

import kotlinx.coroutines.flow.FlowCollector

// Collectors
class PaymentListenerCollector(
    private val collector: FlowCollector<PaymentListenerModel?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // No stored value yields null downstream rather than a default model.
        val paymentListenerModel = value[PreferencesKeys.PAYMENT_LISTENER]?.let {
            Gson().fromJson(it, PaymentListenerModel::class.java)
        }
        collector.emit(paymentListenerModel)
    }
}
