/*
 * Holds six non-null strings, and since none has a default, each must be passed when constructing.
 */
package com.app.audio.network.model.request

data class RegisterOrLoginRequest(
    val countryCode: String,
    val emailId: String,
    val loginSource: String,
    val mobileNo: String,
    val password: String,
    val username: String
)
