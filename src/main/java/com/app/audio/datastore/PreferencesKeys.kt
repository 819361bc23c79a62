/*
 * Holds the key objects for the values the app keeps in its Preferences DataStore, so that writers
 * and readers share one name and one type for each entry.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The *_LIST, PROFILE, PAYMENT_LISTENER and SELECTED_SUBSCRIPTION values are Gson JSON.
 */
object PreferencesKeys {
    /**
     * Reading a key that was never set returns null, so each reader supplies its own default.
     */
    val TOKEN = stringPreferencesKey("token")
    val REFRESH_TOKEN = stringPreferencesKey("refresh_token")
    val LOGGED_IN = booleanPreferencesKey("logged_in")
    val FORCE_LOGOUT = booleanPreferencesKey("force_logout")
    val PREMIUM_USER = booleanPreferencesKey("premium_user")
    val PROFILE = stringPreferencesKey("profile")
    val PAYMENT_LISTENER = stringPreferencesKey("payment_listener")
    val DOWNLOAD_LIST = stringPreferencesKey("download_list")
    val PLAY_LIST = stringPreferencesKey("play_list")
    val SELECTED_SUBSCRIPTION = stringPreferencesKey("selected_subscription")
}
