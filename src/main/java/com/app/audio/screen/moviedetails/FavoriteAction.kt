/*
 * Sends the Favorite event to the view model each time it is invoked.
 */
package com.app.audio.screen.moviedetails

internal class FavoriteAction(
    private val viewModel: MovieDetailsVM
): Function0<Unit> {
    override fun invoke(){
        viewModel.onEvent(MovieDetailsContract.Event.Favorite)
    }
}
