/*
 * Pairs each favourite state with the "0" or "1" string held in favourite.
 */
package com.app.audio.enums

enum class FavouriteStatus(val favourite: String) {
    UnFavourite("0"),
    Favourite("1")
}
