/*
 * Builds the app's network stack by hand through NetworkModule's provider functions, with fresh
 * DataStore-backed preferences per test, and drives APIRepository against the stub server. result
 * collects a repository Flow to its last value, so loading emissions are skipped and only the
 * final Response is checked. signIn registers, logs in with the stub's one-time code and stores
 * the tokens as the app does. The two token tests shorten the stub's access-token lifetime for
 * sign-in only, then wait it out, so the next call passes through the auth interceptor's refresh
 * path.
 */
package com.app.audio.network

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.app.audio.MainActivity
import com.app.audio.TestServer
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.SearchQuery
import com.app.audio.network.datasource.APIDataSourceImpl
import com.app.audio.network.di.NetworkModule
import com.app.audio.network.model.request.CreatePlayListRequest
import com.app.audio.network.model.request.FavouritesMovieRequest
import com.app.audio.network.model.request.LoginRequest
import com.app.audio.network.model.request.PlayListEntriesRequest
import com.app.audio.network.model.request.RegisterOrLoginRequest
import com.app.audio.network.model.request.SaveReviewRequest
import com.app.audio.network.repository.APIRepository
import com.app.audio.network.repository.APIRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** APIRepositoryImpl as NetworkModule builds it, against the stub server on loopback. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * MainActivity is launched for every test, but only the failed-refresh test reads it.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun preferences() = UserPreferencesRepository(PreferenceDataStoreFactory.create(
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile = { File.createTempFile("prefs", ".preferences_pb").also { it.delete() } }))

    private fun repository(preferences: UserPreferencesRepository): APIRepository {
        // The stub server is referenced before the client is built so that it exists when calls
        // begin.
        TestServer.server
        // The interceptor is built before the repository exists, so it gets a lambda that reads
        // this lateinit later; running that lambda before the assignment below would throw.
        lateinit var repository: APIRepository
        val okHttp = NetworkModule.provideOkHttpClient(NetworkModule.provideAuthInterceptor(preferences) { repository })
        val service = NetworkModule.provideAPIService(NetworkModule.provideRetrofit(context, okHttp))
        // The repository passes through the same provider chain the app's dependency module uses.
        repository = NetworkModule.provideUserRepository(APIRepositoryImpl(NetworkModule.provideAPIDataSource(APIDataSourceImpl(service))))
        return repository
    }

    /**
     * last() waits for the Flow to complete and throws if it emitted nothing.
     */
    private fun <T> result(call: suspend () -> Flow<Response<T>>): Response<T> = runBlocking { call().last() }

    /** Signs [mobile] in by its code and stores the tokens as OTPVM does. */
    private fun signIn(api: APIRepository, preferences: UserPreferencesRepository, mobile: String) {
        // Registration must succeed before login, since the code login checks belongs to this
        // number.
        val registered = result { api.loginOrRegisterUser(RegisterOrLoginRequest("+91", "", "Mobile", mobile, "", mobile)) }
        assertEquals(APIStatus.SUCCESS, registered.status)
        // otpFor gives the code the stub expects for this mobile.
        val login = result { api.login(LoginRequest("", "Mobile", TestServer.otpFor(mobile), mobile, "+91")) }
        assertEquals(APIStatus.SUCCESS, login.status)
        runBlocking {
            // The tokens are saved the way the app saves them, so the interceptor attaches and
            // refreshes them.
            preferences.saveToken(login.data!!.token!!)
            preferences.saveRefreshToken(login.data!!.refreshtoken!!)
            preferences.saveLoggedIn(true)
        }
    }

    @Test
    fun signInByCodeThenProfileAndUserState() {
        val preferences = preferences()
        val api = repository(preferences)
        signIn(api, preferences, "9300000001")
        val profile = result { api.myProfile() }
        assertEquals(APIStatus.SUCCESS, profile.status)
        // toString is used because mobile may not come back as a String.
        assertEquals("9300000001", profile.data!!.mobile.toString())
        val userId = profile.data!!.userId!!.toInt()

        assertEquals(APIStatus.SUCCESS, result { api.makeFavourites(101, FavouritesMovieRequest(101, userId)) }.status)
        // A favourite's movie id is read from the nested movie when present, otherwise from the
        // entry itself.
        assertEquals(listOf(101), result { api.getMyFavourites() }.data!!.map { it.movie?.movieId ?: it.movieId })

        val playList = result { api.createPlayList(CreatePlayListRequest("N", "Road trip", 1, userId.toString())) }.data!!
        assertEquals(APIStatus.SUCCESS, result { api.playlistEntries(102, PlayListEntriesRequest("Y", 1, playList.id!!)) }.status)
        // The search query is filled with the user id, page 0, size 10; single then fails unless
        // exactly one list has the new id.
        val lists = result { api.playList(SearchQuery.MyPlayListSearch.query.format(userId), 0, 10) }.data!!.content!!
        assertEquals(listOf(102), lists.single { it.id == playList.id }.movie!!.map { it.movieId })

        assertEquals(APIStatus.SUCCESS, result { api.saveReview(103, SaveReviewRequest(103, 4, "Lovely", userId)) }.status)
        val reviews = result { api.movieReviewsByMovieId(103, 0, 10) }.data!!.content!!
        // Any review with this comment and rating is accepted, since other reviews of 103 may
        // exist.
        assertTrue(reviews.any { it.reviewComments == "Lovely" && it.rating == 4 })
    }

    @Test
    fun pagedFilteredSearchAndServerError() {
        val api = repository(preferences())
        // Filters the discover search by the letter "i".
        val query = SearchQuery.DiscoverSearch.query.format("i")
        val first = result { api.searchMovies(query, 0, 2) }.data!!
        val second = result { api.searchMovies(query, 1, 2) }.data!!
        assertEquals(2, first.content!!.size)
        assertTrue(first.content!!.all { it.movieName!!.contains("i", ignoreCase = true) })
        // Two pages of size 2 that share no ids show that paging moves forward rather than
        // repeating.
        assertTrue(first.content!!.map { it.movieId }.intersect(second.content!!.map { it.movieId }.toSet()).isEmpty())

        // A wrong code comes back as Response.error with the server's own message.
        val wrong = result { api.login(LoginRequest("", "Mobile", "000000", "9300000002", "+91")) }
        assertEquals(APIStatus.ERROR, wrong.status)
        // The message must be the server's text, not the raw JSON error body.
        assertTrue(wrong.message!!.isNotBlank() && !wrong.message!!.startsWith("{"))
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRetried() {
        val preferences = preferences()
        val api = repository(preferences)
        // A 1-second access-token lifetime makes the token issued at sign-in expire almost at
        // once.
        TestServer.server.setAccessTokenTtlSeconds(1)
        try {
            signIn(api, preferences, "9300000003")
        } finally {
            // The finally block restores the normal lifetime even if sign-in fails, so later calls
            // get lasting tokens.
            TestServer.server.setAccessTokenTtlSeconds(3600)
        }
        val expired = runBlocking { preferences.token.first() }
        // 2100 ms is longer than the 1 s lifetime, so the stored access token has expired before
        // the next call.
        Thread.sleep(2100)
        assertEquals(APIStatus.SUCCESS, result { api.myProfile() }.status)
        // A changed stored token shows the interceptor refreshed it and retried the request.
        assertNotEquals(expired, runBlocking { preferences.token.first() })
    }

    @Test
    fun failedRefreshLogsOutAndTheAppGoesToLogin() {
        val activity = compose.activity
        // The activity's own preferences are used so that the running app reacts to the forced
        // logout.
        val preferences = activity.userPreferencesRepository
        val api = repository(preferences)
        TestServer.server.setAccessTokenTtlSeconds(1)
        try {
            signIn(api, preferences, "9300000004")
        } finally {
            TestServer.server.setAccessTokenTtlSeconds(3600)
        }
        // An unusable refresh token makes the refresh fail once the access token expires.
        runBlocking { preferences.saveRefreshToken("not-a-token") }
        Thread.sleep(2100)
        assertEquals(APIStatus.ERROR, result { api.myProfile() }.status)
        // The failed refresh clears the logged-in flag.
        assertEquals(false, runBlocking { preferences.isLoggedIn().first() })
        compose.waitUntil(5_000) {
            // Each poll advances the main looper by 100 ms so the app can navigate to login.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.navController?.currentDestination?.route == "login"
        }
        assertEquals("Login Session Expired. Please Login Again", ShadowToast.getTextOfLatestToast())
        // forceLogout reads false once the app has handled the logout.
        assertEquals(false, runBlocking { preferences.forceLogout.first() })
    }
}
