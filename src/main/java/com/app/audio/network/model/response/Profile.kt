/*
 * Holds a user profile as plain nullable values with a nested role type, and has no behaviour
 * beyond what a Kotlin data class provides: equality, hashing, toString and copy built from every
 * constructor property.
 */
package com.app.audio.network.model.response

/**
 * Every parameter defaults to null, so Profile() builds an all-null instance and callers may pass
 * any subset by name. Only firstName and lastName are var and can be reassigned in place; changing
 * any other field needs copy. mobile is the one numeric field; roles is a list.
 */
data class Profile(
    val actingChanceApplied: String? = null,
    val active: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val age: String? = null,
    val city: String? = null,
    val confirmPassword: String? = null,
    val country: String? = null,
    val countryCode: String? = null,
    val createdBy: String? = null,
    val createdOn: String? = null,
    val deviceToken: String? = null,
    val district: String? = null,
    val emailId: String? = null,
    val firstLogin: String? = null,
    var firstName: String? = null,
    val gender: String? = null,
    val jwtToken: String? = null,
    val landmark: String? = null,
    var lastName: String? = null,
    val lastUpdateLogin: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val mobile: Long? = null,
    val modifiedBy: String? = null,
    val modifiedOn: String? = null,
    val otpVerified: String? = null,
    val password: String? = null,
    val pincode: String? = null,
    val primeUser: String? = null,
    val roles: List<Role>? = null,
    val securityAnswer: String? = null,
    val securityQuestion: String? = null,
    val shortBio: String? = null,
    val userId: String? = null,
    val userImage: String? = null,
    val userImageName: String? = null,
    val userImagePath: String? = null,
    val userImageType: String? = null,
    val userIp: String? = null,
    val userLocation: String? = null,
    val userState: String? = null,
    val userTimezone: String? = null,
    val userType: String? = null,
    val username: String? = null,
    val versionNumber: String? = null,
    val dob: String? = null
) {
    // Role is nested but not inner, so it keeps no reference to an enclosing Profile. roleId is a
    // nullable Int while its other fields are strings.
    data class Role(
        val createdBy: String? = null,
        val createdOn: String? = null,
        val lastUpdateLogin: String? = null,
        val modifiedBy: String? = null,
        val modifiedOn: String? = null,
        val roleId: Int? = null,
        val roleName: String? = null,
        val versionNumber: String? = null
    )
}
