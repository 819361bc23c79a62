/*
 * Stores the premium-user flag under PREMIUM_USER, overwriting any prior value.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.savePremiumUser(isPremiumUser: Boolean) {
    this[PreferencesKeys.PREMIUM_USER] = isPremiumUser
}
