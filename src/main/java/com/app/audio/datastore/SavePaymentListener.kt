/*
 * Stores payment listener JSON under PAYMENT_LISTENER, which resetPaymentListener blanks.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.savePaymentListener(json: String) {
    this[PreferencesKeys.PAYMENT_LISTENER] = json
}
