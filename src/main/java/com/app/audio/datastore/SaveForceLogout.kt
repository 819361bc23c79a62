/*
 * Stores the force-logout flag under FORCE_LOGOUT, replacing any prior value.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.saveForceLogout(forceLogout: Boolean) {
    this[PreferencesKeys.FORCE_LOGOUT] = forceLogout
}
