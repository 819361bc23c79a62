/*
 * Groups five non-null strings, including a password and a country code, into one value.
 */
package com.app.audio.network.model.request

data class LoginRequest(
    val firstName: String,
    val loginSource: String,
    val password: String,
    val username: String,
    val countryCode:String
)
