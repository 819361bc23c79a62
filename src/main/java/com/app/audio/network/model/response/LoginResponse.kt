/*
 * Carries the result of a login call: user profile fields, both tokens and the one-time codes.
 */
package com.app.audio.network.model.response

/**
 * mobile is a Long so values beyond the Int range still fit; every field may be null.
 */
data class LoginResponse(
    val email: String?,
    val emailOtp: Int?,
    val firstLogin: String?,
    val firstName: String?,
    val gender: String?,
    val lastName: String?,
    val mobile: Long?,
    val mobileOtp: Int?,
    val refreshtoken: String?,
    val success: Boolean?,
    val token: String?,
    val userId: Int?,
    val userImagePath: String?,
    val username: String?
)
