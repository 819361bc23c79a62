/*
 * Holds first-login and verification flags as text, with the mobile and email codes as integers.
 */
package com.app.audio.network.model.request

data class UserDetailUpdateRequest(
    val firstLogin: String,
    val otpVerfied: String,
    val mobileOtp: Int,
    val emailOtp: Int
)
