/*
 * Renders the user options row from the current movie, taking the favourite and download flags
 * from state and giving each button its own action object.
 */
package com.app.audio.screen.moviedetails

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class UserOptionsSlot(
    private val onAddPlayList: (Int) -> Unit,
    private val uiState: State<MovieDetailsContract.State>,
    private val viewModel: MovieDetailsVM,
    private val context: Context
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ){
        // The actions are rebuilt on every recomposition, but the ones holding uiState read the
        // movie only when clicked, so they use the id and key current at that moment.
        UserOptions(
            uiState.value.movie.isFavourite,
            FavoriteAction(viewModel),
            AddToPlaylistAction(onAddPlayList, uiState),
            ShareAction(context, uiState),
            uiState.value.movie.downloadEnabled,
            DownloadDisabledAction(context)
        )
    }
}
