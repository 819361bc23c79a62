/*
 * Lets a preferences flow survive read failures: an IOException becomes one empty Preferences
 * emission, while any other throwable is rethrown.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Preferences>.emitEmptyPreferencesOnIoError(throwable: Throwable) {
    if (throwable is IOException) {
        emit(emptyPreferences())
    } else {
        throw throwable
    }
}
