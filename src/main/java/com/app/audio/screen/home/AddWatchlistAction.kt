/*
 * Forwards the tapped movie id unchanged to the watchlist callback.
 */
package com.app.audio.screen.home

internal class AddWatchlistAction(private val onAddWatchlist: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(movieId: Int) {
        onAddWatchlist.invoke(movieId)
    }
}
