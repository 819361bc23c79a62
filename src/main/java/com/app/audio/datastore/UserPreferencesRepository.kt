package com.app.audio.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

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
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class UserPreferencesRepository @Inject constructor(private val dataStore: DataStore<Preferences>) {

    /**
     * A failed read (IOException) emits empty preferences, so this flow yields "" instead of
     * throwing. Flows below without a catch pass every read error to the collector.
     */
    val token: Flow<String> = dataStore.data
        .catch { exception ->
            emitEmptyPreferencesOnIoError(exception)
        }.map { preferences -> preferences[PreferencesKeys.TOKEN].orEmpty() }

    suspend fun saveToken(token: String) {
        dataStore.edit { preferences -> preferences[PreferencesKeys.TOKEN] = token }
    }

    val refreshToken: Flow<String> = dataStore.data
        .catch { exception ->
            emitEmptyPreferencesOnIoError(exception)
        }.map { preferences -> preferences[PreferencesKeys.REFRESH_TOKEN].orEmpty() }

    suspend fun saveRefreshToken(refreshToken: String) {
        dataStore.edit { preferences -> preferences[PreferencesKeys.REFRESH_TOKEN] = refreshToken }
    }

    fun isLoggedIn(): Flow<Boolean> = LoggedInFlow(dataStore.data.catch { emitEmptyPreferencesOnIoError(it) })

    suspend fun saveLoggedIn(isLoggedIn:Boolean) {
        dataStore.edit { preferences -> preferences[PreferencesKeys.LOGGED_IN] = isLoggedIn }
    }

    val forceLogout: Flow<Boolean> = ForceLogoutFlow(dataStore.data.catch { emitEmptyPreferencesOnIoError(it) })

    suspend fun saveForceLogout(forceLogout:Boolean) {
        dataStore.edit { preferences -> preferences[PreferencesKeys.FORCE_LOGOUT] = forceLogout }
    }

    val isPremiumUser: Flow<Boolean?> = dataStore.data
        .map { preferences -> preferences[PreferencesKeys.PREMIUM_USER] }

    suspend fun savePremiumUser(isPremiumUser:Boolean) {
        dataStore.edit { preferences -> preferences[PreferencesKeys.PREMIUM_USER] = isPremiumUser }
    }


    val profile: Flow<Profile> = dataStore.data
        .map { preferences ->
            preferences[PreferencesKeys.PROFILE]?.let { json -> Gson().fromJson(json, Profile::class.java) } ?: Profile()
        }

    // The getX() forms some callers use; the JVM names keep them apart from the property getters.
    @JvmName("profileFlow")
    fun getProfile(): Flow<Profile> = profile

    /**
     * A null profile leaves any stored profile in place instead of clearing it.
     */
    suspend fun saveProfile(profile: Profile?) {
        profile?.let {
          val jsonString = Gson().toJson(it)
            dataStore.edit { preferences -> preferences[PreferencesKeys.PROFILE] = jsonString }
        }

    }

    val paymentListener: Flow<PaymentListenerModel?> = dataStore.data
        .map { preferences ->
            preferences[PreferencesKeys.PAYMENT_LISTENER]?.let { json ->
                Gson().fromJson(json, PaymentListenerModel::class.java)
            }
        }

    @JvmName("paymentListenerFlow")
    fun getPaymentListener(): Flow<PaymentListenerModel?> = paymentListener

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
                // arrayListOf(), so the ArrayList cast below holds on both paths.
                Gson().fromJson<List<MovieEpisode>>(json, type)
            } ?: arrayListOf()
        }

    @JvmName("downloadsFlow")
    fun getDownloads(): Flow<List<MovieEpisode>> = downloads

    // Held from reading the list to writing it back, so concurrent changes cannot both start
    // from the same old list and drop each other's entry.
    private val downloadsLock = Mutex()

    /**
     * Drops every entry with the same id as data. If none match, the unchanged list is still
     * written back.
     */
    suspend fun deleteDownload(data: MovieEpisode): Unit = downloadsLock.withLock {
        downloads.first().filter { it.id!=data.id }.let { list->
            val jsonString = Gson().toJson(list)
            dataStore.edit { preferences -> preferences[PreferencesKeys.DOWNLOAD_LIST] = jsonString }
        }
    }
    /**
     * Keeps every entry whose status is not COMPLETED, so unfinished downloads survive.
     */
    suspend fun deleteAllDownload(): Unit = downloadsLock.withLock {
       downloads.first().filter { it.downloadStatus!=Status.COMPLETED }.let { list->
            val jsonString = Gson().toJson(list)
            dataStore.edit { preferences -> preferences[PreferencesKeys.DOWNLOAD_LIST] = jsonString }
        }
    }

    /**
     * Adds to a freshly decoded copy and writes the whole list back. A duplicate id writes
     * nothing.
     */
    suspend fun saveDownload(data:MovieEpisode): Unit = downloadsLock.withLock {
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
     * Replaces DOWNLOAD_LIST, so the downloads flow shows the updated statuses.
     */
    suspend fun updateDownload(data:List<MovieEpisode>) {
            val jsonString = Gson().toJson(data)
            dataStore.edit { preferences -> UpdateDownloadEdit(jsonString)(preferences) }
    }

    /**
     * Emits an empty list until something is saved, as downloads does.
     */
    val playList: Flow<List<VideoPlayerItem>> = dataStore.data
        .map { preferences ->
            preferences[PreferencesKeys.PLAY_LIST]?.let { json ->
                val type = object : TypeToken<List<VideoPlayerItem>>() {}.type
                Gson().fromJson<List<VideoPlayerItem>>(json, type)
            } ?: arrayListOf()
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
