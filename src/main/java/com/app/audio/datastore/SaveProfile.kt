/*
 * Stores the profile JSON under PROFILE, replacing whatever was saved before.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.saveProfile(json: String) {
    this[PreferencesKeys.PROFILE] = json
}
