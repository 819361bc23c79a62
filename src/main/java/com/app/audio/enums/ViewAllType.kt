/*
 * Gives each view-all screen a lowercase snake_case key, held in type.
 */
package com.app.audio.enums

enum class ViewAllType(val type: String) {
    Genre(type = "genre"),
    MovieCollection(type = "movie_collection"),
    TopTenList(type = "top_ten_list"),
    Trending(type = "trending")
}
