/*
 * Attaches a JSON content type and a bearer token from stored preferences to each outgoing OkHttp
 * request, then handles a 401 reply. On a 401 it decodes the access token, and if that token has
 * expired it trades the stored refresh token for new tokens, saves them and retries. A token that
 * cannot be decoded, or a refresh that yields nothing, clears the stored tokens and sets a
 * forced-logout flag. Every preference read and the refresh call run inside runBlocking on the
 * calling OkHttp thread.
 */
package com.app.audio.network.interceptor

import android.util.Log
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.model.request.GenerateTokenRequest
import com.app.audio.network.repository.APIRepository
import com.auth0.jwt.JWT
import com.auth0.jwt.exceptions.JWTDecodeException
import com.auth0.jwt.interfaces.DecodedJWT
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * APIRepository comes through a Provider, so it is only resolved when a refresh actually runs.
 */
class AuthInterceptor @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val apiRepository: Provider<APIRepository>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Both tokens are read once here, and these values are passed down to the 401 handling.
        val authToken = runBlocking { userPreferencesRepository.token.first() }
        val refreshToken = runBlocking { userPreferencesRepository.refreshToken.first() }
        val requestUrl = chain.request().url.toString()
        Log.e("AuthInterceptor", "Initial authToken present: ${authToken.isNotEmpty()}")
        Log.e("AuthInterceptor", "Initial refreshToken present: ${refreshToken.isNotEmpty()}")
        Log.e("AuthInterceptor", "Request Url: $requestUrl")
        val authenticatedRequest = buildRequestWithToken(chain.request(), authToken)
        var response = chain.proceed(authenticatedRequest)
        Log.e("AuthInterceptor", "Response Code: ${response.code}")
        if (response.code == 401) {
            // The 401 response is closed before the chain is used again, so its connection is
            // released.
            response.close()
            response = handleUnauthorizedResponse(chain, authenticatedRequest, authToken, refreshToken)
            Log.e("AuthInterceptor", "Response Code handleUnauthorizedResponse : " + response.code)
        }
        return response ?: chain.proceed(authenticatedRequest)
    }

    private fun handleUnauthorizedResponse(
        chain: Interceptor.Chain,
        originalRequest: Request,
        authToken: String,
        refreshToken: String
    ): Response {
        return try {
            // With an empty access token there is nothing to check, so the request is sent once
            // more unchanged.
            if (authToken.isNotEmpty()) {
                val jwt = JWT.decode(authToken)
                // For example, a token whose exp claim lies one second in the past counts as
                // expired and triggers a refresh.
                if (isJWTExpired(jwt)) {
                    Log.e("AuthInterceptor", "refreshing token")
                    return refreshTokensAndRetry(chain, originalRequest, refreshToken)
                }
            }
            Log.e("AuthInterceptor", "token not expired")
            chain.proceed(originalRequest)
        } catch (e: JWTDecodeException) {
            Log.e("AuthInterceptor", "JWTDecodeException: ${e.message}")
            performLogout()
            chain.proceed(originalRequest)
        }
    }

    private fun refreshTokensAndRetry(
        chain: Interceptor.Chain,
        originalRequest: Request,
        refreshToken: String
    ): Response {
        var newToken: String? = null
        var attempt = 0
        // Up to two refresh attempts, stopping as soon as a new token is obtained
        while (attempt < 2 && newToken == null) {
            // With an empty or expired refresh token both passes skip the call, and the code falls
            // through to the stored-token check below.
            if (refreshToken.isNotEmpty() && !isJWTExpired(JWT.decode(refreshToken))) {
                try {
                    val refreshResponse = runBlocking {
                        apiRepository.get().generateToken(GenerateTokenRequest(refreshToken))
                            .last()
                    }
                    // generateToken returns a flow, and its last emission is used. A null token
                    // leaves the loop running for its second pass.
                    newToken = refreshResponse.data?.token
                    val newRefreshToken = refreshResponse.data?.refreshtoken
                    Log.e("AuthInterceptor", "New token received: ${newToken != null}")
                    Log.e("AuthInterceptor", "New Refresh token received: ${newRefreshToken != null}")
                    newToken?.let { token ->
                        runBlocking {
                            userPreferencesRepository.saveToken(token)
                            // If the server returns no new refresh token, the previous one stays
                            // stored.
                            newRefreshToken?.let {
                                userPreferencesRepository.saveRefreshToken(
                                    it
                                )
                            }
                            userPreferencesRepository.saveLoggedIn(true)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("AuthInterceptor", "Token refresh attempt $attempt failed: ${e.message}")
                }
            }
            attempt++
        }

        // On success the original request is rebuilt with the new token and sent once.
        return newToken?.let { updatedToken ->
            Log.e("AuthInterceptor", "New token originalRequest : ${originalRequest.url}")
            val newRequest = buildRequestWithToken(originalRequest, updatedToken)
            Log.e("AuthInterceptor", "New token originalRequest : ${newRequest.method} ${newRequest.url}")
            chain.proceed(newRequest)
        } ?: run {
            Log.e("AuthInterceptor", "New token is null : $newToken")
            // Another request may have refreshed with the same refresh token meanwhile: its stored
            // token is used, rather than logging out and wiping it.
            val storedToken = runBlocking { userPreferencesRepository.token.first() }
            // For example, if the request went out with "Bearer A" and storage now holds "B", the
            // request is retried with B. If storage still holds A, or is empty, the user is logged
            // out.
            if (storedToken.isNotEmpty() && originalRequest.header(HEADER_AUTHORIZATION) != "Bearer $storedToken") {
                return chain.proceed(buildRequestWithToken(originalRequest, storedToken))
            }
            performLogout()
            chain.proceed(originalRequest)
        }
    }

    private fun buildRequestWithToken(request: Request, token: String): Request {
        return request.newBuilder().apply {
            // Content-Type is always replaced, so a request ends up with exactly one such header.
            removeHeader(HEADER_CONTENT_TYPE)
            addHeader(HEADER_CONTENT_TYPE, CONTENT)
            // Login and public endpoints are sent without a bearer token
            if (token.isNotEmpty() && !request.url.toString().contains("authentication/api/v1/users") && !request.url.toString().contains("/public/")) {
                removeHeader(HEADER_AUTHORIZATION)
                addHeader(HEADER_AUTHORIZATION, "Bearer $token")
            }
        }.build()
    }

    private fun performLogout() {
        runBlocking {
            // Empty strings mark the absence of tokens, the same check the rest of this
            // interceptor uses through isNotEmpty.
            userPreferencesRepository.saveToken("")
            userPreferencesRepository.saveRefreshToken("")
            userPreferencesRepository.saveLoggedIn(false)
            userPreferencesRepository.saveForceLogout(true)
        }
    }

    private fun isJWTExpired(decodedJWT: DecodedJWT): Boolean {
        // A token expiring exactly at the current millisecond is not yet treated as expired.
        return decodedJWT.expiresAt.before(Date())
    }

    private companion object {
        const val CONTENT = "application/json"
        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_CONTENT_TYPE = "Content-Type"
    }
}
