package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector

// Extension Functions
internal suspend fun FlowCollector<Preferences>.emitEmptyPreferencesOnIoError(e: Throwable) {
    // Only I/O failures degrade to empty preferences; other errors still propagate.
    if (e is IOException) emit(emptyPreferences()) else throw e
}
