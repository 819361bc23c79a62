package com.app.audio.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences

import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.network.model.response.Profile
import com.app.audio.network.model.response.Subscription
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kdownloader.Status

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class UserPreferencesRepository @Inject constructor(private val dataStore: DataStore<Preferences>) {

    /**
     * A failed read emits empty preferences, so this flow yields null instead of throwing. The
     * Boolean flows below have no catch, so their read errors reach the collector.
     */
    val token: Flow<String?> = dataStore.data
        .catch { exception ->
            emit(emptyPreferences())
        }.map { preferences -> preferences[PreferencesKeys.TOKEN] }

    suspend fun saveToken(token: String) {
        dataStore.edit { preferences -> preferences[PreferencesKeys.TOKEN] = token }
    }

    val refreshToken: Flow<String?> = dataStore.data
        .catch { exception ->
            emit(emptyPreferences())
        }.map { preferences -> preferences[PreferencesKeys.REFRESH_TOKEN] }

    suspend fun saveRefreshToken(refreshToken: String) {
        dataStore.edit { preferences -> preferences[PreferencesKeys.REFRESH_TOKEN] = refreshToken }
    }

    val isLoggedIn: Flow<Boolean?> = dataStore.data
        .map { preferences -> preferences[PreferencesKeys.LOGGED_IN] }

    suspend fun saveLoggedIn(isLoggedIn:Boolean) {
        dataStore.edit { preferences -> preferences[PreferencesKeys.LOGGED_IN] = isLoggedIn }
    }

    val forceLogout: Flow<Boolean?> = dataStore.data
        .map { preferences -> preferences[PreferencesKeys.FORCE_LOGOUT] }

    suspend fun saveForceLogout(forceLogout:Boolean) {
        dataStore.edit { preferences -> preferences[PreferencesKeys.FORCE_LOGOUT] = forceLogout }
    }

    val isPremiumUser: Flow<Boolean?> = dataStore.data
        .map { preferences -> preferences[PreferencesKeys.PREMIUM_USER] }

    suspend fun savePremiumUser(isPremiumUser:Boolean) {
        dataStore.edit { preferences -> preferences[PreferencesKeys.PREMIUM_USER] = isPremiumUser }
    }


    val profile: Flow<Profile?> = dataStore.data
        .map { preferences ->
            preferences[PreferencesKeys.PROFILE]?.let { json -> Gson().fromJson(json, Profile::class.java) }
        }

    /**
     * A null profile leaves any stored profile in place instead of clearing it.
     */
    suspend fun saveProfile(profile: Profile?) {
        profile?.let { profile1 ->
          val jsonString = Gson().toJson(profile1)
            dataStore.edit { preferences -> preferences[PreferencesKeys.PROFILE] = jsonString }
        }

    }

    val paymentListener: Flow<PaymentListenerModel?> = dataStore.data
        .map { preferences ->
            preferences[PreferencesKeys.PAYMENT_LISTENER]?.let { json ->
                Gson().fromJson(json, PaymentListenerModel::class.java)
            }
        }

     /**
      * The code argument is stored in the status field of the JSON.
      */
     suspend fun savePaymentListener(isSuccess:Boolean,data:String,code:Int) {
        PaymentListenerModel(
            isSuccess = isSuccess,
            data = data,
            status = code
        ).run {
            val jsonString = Gson().toJson(this)
            dataStore.edit { preferences -> preferences[PreferencesKeys.PAYMENT_LISTENER] = jsonString }
        }
    }

   /**
    * Removing the key makes paymentListener emit null again.
    */
   suspend fun resetPaymentListener() {
       dataStore.edit { preferences -> preferences.remove(PreferencesKeys.PAYMENT_LISTENER) }
   }

    val downloads: Flow<List<MovieEpisode>> = dataStore.data
        .map { preferences ->
            preferences[PreferencesKeys.DOWNLOAD_LIST]?.let { json ->
                val type = object : TypeToken<List<MovieEpisode>>() {}.type
                // The TypeToken keeps the element type, which a plain List class would lose to
                // erasure. Gson builds a List as an ArrayList, and a missing key falls back to
                // arrayListOf(), so the ArrayList casts below hold on both paths.
                Gson().fromJson<List<MovieEpisode>>(json, type)
            } ?: arrayListOf()
        }

    /**
     * Drops every entry with the same id as data. If none match, the unchanged list is still
     * written back.
     */
    suspend fun deleteDownload(data: MovieEpisode) {
        (downloads.first() as ArrayList<MovieEpisode>).filter { it.id!=data.id }.let { list->
            val jsonString = Gson().toJson(list)
            dataStore.edit { preferences -> preferences[PreferencesKeys.DOWNLOAD_LIST] = jsonString }
        }
    }
    /**
     * Keeps every entry whose status is not COMPLETED, so unfinished downloads survive.
     */
    suspend fun deleteAllDownload() {
       (downloads.first() as ArrayList<MovieEpisode>).filter { it.downloadStatus!=Status.COMPLETED }.let { list->
            val jsonString = Gson().toJson(list)
            dataStore.edit { preferences -> preferences[PreferencesKeys.DOWNLOAD_LIST] = jsonString }
        }
    }

    /**
     * Adds to a freshly decoded copy and writes the whole list back. A duplicate id writes
     * nothing.
     */
    suspend fun saveDownload(data:MovieEpisode) {
        (downloads.first() as ArrayList<MovieEpisode>).apply {
            // Only add the episode if no download with the same id is stored yet
            if(none { it.id == data.id }) {
                add(data)
                val jsonString = Gson().toJson(this)
                dataStore.edit { preferences -> preferences[PreferencesKeys.DOWNLOAD_LIST] = jsonString }
            }
        }
    }

    /**
     * Replaces the stored list as given, with no duplicate check.
     */
    suspend fun saveDownload(data:List<MovieEpisode>) {
            val jsonString = Gson().toJson(data)
            dataStore.edit { preferences -> preferences[PreferencesKeys.DOWNLOAD_LIST] = jsonString }
    }

    /**
     * Writes under DOWNLOAD_STATUS, not DOWNLOAD_LIST, so the downloads flow does not see this.
     */
    suspend fun updateDownload(data:List<MovieEpisode>) {
            val jsonString = Gson().toJson(data)
            dataStore.edit { preferences -> preferences[PreferencesKeys.DOWNLOAD_STATUS] = jsonString }
    }

    /**
     * Emits null until something is saved, unlike downloads, which falls back to an empty list.
     */
    val playList: Flow<List<VideoPlayerItem>?> = dataStore.data
        .map { preferences ->
            preferences[PreferencesKeys.PLAY_LIST]?.let { json ->
                val type = object : TypeToken<List<VideoPlayerItem>>() {}.type
                Gson().fromJson<List<VideoPlayerItem>>(json, type)
            }
        }

    suspend fun savePlayList(items: List<VideoPlayerItem>) {
        val json = Gson().toJson(items)
        dataStore.edit { preferences -> preferences[PreferencesKeys.PLAY_LIST] = json }
    }

    val selectedSubscription: Flow<Subscription?> = dataStore.data
        .map { preferences ->
            preferences[PreferencesKeys.SELECTED_SUBSCRIPTION]?.let { json ->
                Gson().fromJson(json, Subscription::class.java)
            }
        }


    suspend fun saveSelectedSubscription(subscription: Subscription) {
        subscription.run {
            val jsonString = Gson().toJson(this)
            dataStore.edit { preferences -> preferences[PreferencesKeys.SELECTED_SUBSCRIPTION] = jsonString }
        }
    }
}
