/*
 * Sends the OnPlay event to the view model when invoked.
 */
package com.app.audio.screen.moviedetails

internal class PlayAction(
    private val viewModel: MovieDetailsVM
): Function0<Unit> {
    override fun invoke(){
        viewModel.onEvent(MovieDetailsContract.Event.OnPlay)
    }
}
