/*
 * Holds the string keys that are shared between screens to pass and read values such as the user's
 * contact details, a movie's id, its rating and list types.
 */
package com.app.audio.utility

object AppConstants {
    const val MOBILE_NUMBER = "mobile_number"
    const val USERNAME = "username"
    const val MOVIE_KEY = "movie_key"
    const val RATING = "rating"
    const val TYPE = "type"
    const val MOVIE_ID = "movie_id"
    const val ID = "id"
    const val PHONE_CODE = "phone_code"
    const val EMAIL = "email"
    const val LOGIN_SOURCE = "login_source"
    const val TITLE = "title"
    const val VIEW_ALL_TYPE = "view_all_type"
}
