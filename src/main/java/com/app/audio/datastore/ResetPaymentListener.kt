/*
 * Blanks PAYMENT_LISTENER by storing an empty string; the key stays present.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.resetPaymentListener() {
    this[PreferencesKeys.PAYMENT_LISTENER] = ""
}
