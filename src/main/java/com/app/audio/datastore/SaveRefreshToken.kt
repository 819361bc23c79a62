/*
 * Stores the refresh token under REFRESH_TOKEN, replacing any earlier token.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.saveRefreshToken(token: String) {
    this[PreferencesKeys.REFRESH_TOKEN] = token
}
