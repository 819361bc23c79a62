/*
 * Gives each detail tab a lowercase snake_case key, held in tab.
 */
package com.app.audio.enums

enum class MovieDetailTabs(val tab: String) {
    Episode("episode"),
    Reviews("reviews"),
    CastAndCrew("cast_and_crew"),
    More("more")
}
