package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Preferences>.emptyPreferencesOnIoError(e: Throwable) {
    // Same rule, one definition: emitEmptyPreferencesOnIoError (the repository's .catch handler).
    emitEmptyPreferencesOnIoError(e)
}
