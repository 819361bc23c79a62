/*
 * Carries a country code and mobile number as separate strings.
 */
package com.app.audio.network.model.request

data class ForgotPasswordByPhoneRequest(
    val countryCode: String,
    val mobileno: String
)
