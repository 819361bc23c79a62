package com.app.audio

import android.os.Looper
import com.app.audio.network.model.response.LoginResponse
import com.app.audio.network.model.response.Profile
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Signs a user in at the stub server over HTTP (register-or-login, the logged code, login), stores
 * the tokens and profile as OTPVM does, and moves the root graph to home_graph as the splash does
 * for a signed-in user. For tests whose job starts after sign-in.
 */
object TestSession {
    private val http = OkHttpClient()
    private val gson = Gson()

    private fun call(method: String, path: String, body: Any?, token: String? = null): String {
        val request = Request.Builder().url(TestServer.server.baseUrl() + path)
            .method(method, body?.let { gson.toJson(it).toRequestBody("application/json".toMediaType()) })
        token?.let { request.header("Authorization", "Bearer $it") }
        http.newCall(request.build()).execute().use { return it.body!!.string() }
    }

    /** Signs in mobile number [mobile] (+91); a new user's first name is set so no profile completion is asked. */
    fun signIn(activity: MainActivity, mobile: String, firstName: String = "Test"): Profile {
        call("POST", "authentication/api/v1/users/register-or-login", mapOf(
            "countryCode" to "+91", "emailId" to "", "loginSource" to "Mobile", "mobileNo" to mobile,
            "password" to "", "username" to mobile))
        val login = gson.fromJson(call("POST", "authentication/api/v1/users/login", mapOf(
            "firstName" to "", "loginSource" to "Mobile", "password" to TestServer.otpFor(mobile),
            "username" to mobile, "countryCode" to "+91")), LoginResponse::class.java)
        var profile = gson.fromJson(call("GET", "user/api/v1/users/me", null, login.token), Profile::class.java)
        if (profile.firstName.isNullOrEmpty()) {
            profile = gson.fromJson(call("PUT", "user/api/v1/users/${profile.userId}", mapOf(
                "emailId" to "", "firstName" to firstName, "lastName" to "User", "gender" to "Male",
                "deviceToken" to "", "mobile" to mobile, "dob" to "01-01-1990"), login.token), Profile::class.java)
        }
        // Saved off the main thread while the main looper keeps running: a DataStore read the app
        // started on the main thread may still hold DataStore's init, and blocking main would wait forever.
        val save = CoroutineScope(Dispatchers.IO).async {
            activity.userPreferencesRepository.saveRefreshToken(login.refreshtoken!!)
            activity.userPreferencesRepository.saveToken(login.token!!)
            activity.userPreferencesRepository.saveLoggedIn(true)
            activity.userPreferencesRepository.saveProfile(profile)
        }
        while (!save.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        runBlocking { save.await() }
        activity.navController!!.navigate("home_graph") { popUpTo(0) { inclusive = true } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return profile
    }
}
