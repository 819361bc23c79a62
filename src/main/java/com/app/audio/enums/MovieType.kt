/*
 * Maps each movie type to a lowercase string, held in type.
 */
package com.app.audio.enums

enum class MovieType(val type: String) {
    Podcast("podcast"),
    Series("series")
}
