/*
 * Stores the selected subscription string, which SubscriptionCollector later parses as
 * Subscription JSON.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.saveSelectedSubscription(selectedSubscription: String) {
    this[PreferencesKeys.SELECTED_SUBSCRIPTION] = selectedSubscription
}
