/*
 * Shares the current movie through Utility using its movieKey, which is read from state when
 * invoked.
 */
package com.app.audio.screen.moviedetails

import android.content.Context
import androidx.compose.runtime.State
import com.app.audio.utility.Utility

internal class ShareAction(
    private val context: Context,
    private val uiState: State<MovieDetailsContract.State>
): Function0<Unit> {
    override fun invoke(){
        // A null movieKey is passed as an empty string.
        Utility().shareMovie(
            context,
            uiState.value.movie.movieKey ?: ""
        )
    }
}
