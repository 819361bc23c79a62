/*
 * Carries editable profile fields, all non-null strings, plus the device token.
 */
package com.app.audio.network.model.request

data class EditProfileRequest(
    val emailId: String,
    val firstName: String,
    val lastName: String,
    val gender: String,
    val deviceToken: String,
    val mobile: String,
    val dob: String,
)
