package com.app.audio.navigationGraphs

sealed class AuthScreen(val route: String) {
    object Splash: AuthScreen(route = "splash")
    object Login: AuthScreen(route = "login")
    object CountrySelection: AuthScreen(route = "country_selection")
    object OTP: AuthScreen(route = "otp/{login_source}/{username}/{phone_code}?mobile_number={mobile_number}&email={email}")
    object ProfileCompletion: AuthScreen(route = "profile_completion")

    object StaticContent: MenuScreen(route = "static_content/{type}")

    /**
     * Argument order must match the OTP route placeholders. Values are inserted unencoded, so none
     * may contain "/", "?" or "&". Mobile number and email go as query arguments, which may be blank.
     */
    fun getOTPRoute(loginSource: String, username: String, phoneCode: String, mobileNumber: String, email: String): String {
        return "otp/$loginSource/$username/$phoneCode?mobile_number=$mobileNumber&email=$email"
    }

    fun getStaticContentRoute(type: String): String {
        return "static_content/$type"
    }
}
