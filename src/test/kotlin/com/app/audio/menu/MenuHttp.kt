package com.app.audio.menu

import com.app.audio.MainActivity
import com.app.audio.TestServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Calls the stub as the signed-in user (the token the app stored); returns the HTTP code and JSON body. */
fun stubCall(activity: MainActivity, method: String, path: String, body: Any? = null): Pair<Int, JsonObject> {
    val token = runBlocking { activity.userPreferencesRepository.token.first() }
    val request = Request.Builder().url(TestServer.server.baseUrl() + path)
        .method(method, body?.let { Gson().toJson(it).toRequestBody("application/json".toMediaType()) })
        .header("Authorization", "Bearer $token").build()
    OkHttpClient().newCall(request).execute().use {
        return it.code to Gson().fromJson(it.body!!.string(), JsonObject::class.java)
    }
}

/** The stub's answer code to a sign-in attempt for [username] (404 when it has no such account). */
fun stubLogin(username: String): Int {
    val body = Gson().toJson(mapOf("username" to username, "password" to "0", "loginSource" to "Mobile"))
    val request = Request.Builder().url(TestServer.server.baseUrl() + "authentication/api/v1/users/login")
        .post(body.toRequestBody("application/json".toMediaType())).build()
    OkHttpClient().newCall(request).execute().use { return it.code }
}
