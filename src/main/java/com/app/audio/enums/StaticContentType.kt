/*
 * Maps each static page to a type key, and only ContactUs uses a hyphen instead of underscores.
 */
package com.app.audio.enums

/**
 * Static Content Type
 */
enum class StaticContentType(val type: String) {
    TermsAndConditions(type = "terms_and_conditions"),
    PrivacyPolicy(type = "privacy_policy"),
    About(type = "about"),
    ContactUs(type = "contact-us")
}
