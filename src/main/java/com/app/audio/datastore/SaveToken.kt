/*
 * Stores the token that TokenCollector emits, replacing any earlier one.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.saveToken(token: String) {
    this[PreferencesKeys.TOKEN] = token
}
