/*
 * Records the logged-in state under LOGGED_IN, overwriting any earlier value.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.saveLoggedIn(isLoggedIn: Boolean) {
    this[PreferencesKeys.LOGGED_IN] = isLoggedIn
}
