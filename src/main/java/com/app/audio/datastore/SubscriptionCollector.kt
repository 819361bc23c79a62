package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences
import com.app.audio.network.model.response.Subscription
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the selected subscription parsed from its stored JSON, or an empty [Subscription] when none is saved.
 */
internal class SubscriptionCollector(private val downstream: FlowCollector<Subscription>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A null result from Gson also falls back to the empty Subscription.
        downstream.emit(
            value[PreferencesKeys.SELECTED_SUBSCRIPTION]?.let {
                // Malformed stored JSON throws JsonSyntaxException here, ending collection.
                Gson().fromJson(it, Subscription::class.java)
            } ?: Subscription()
        )
    }
}
