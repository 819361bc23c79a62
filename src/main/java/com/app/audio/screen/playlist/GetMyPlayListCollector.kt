/*
 * Puts the result of the request that loads the user's playlists into the shared screen state, and
 * sets or clears the loading flag as each status arrives.
 */
package com.app.audio.screen.playlist

import com.app.audio.network.APIStatus
import com.app.audio.network.Response
import com.app.audio.network.model.response.PlayListResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class GetMyPlayListCollector(private val viewModel: PlayListVM) :
    FlowCollector<Response<PlayListResponse>> {
    override suspend fun emit(value: Response<PlayListResponse>) {
        when (value.status) {
            APIStatus.SUCCESS ->
                viewModel._uiState.update {
                    // A missing response body or content becomes an empty list, so the screen ends
                    // up not loading and showing no playlists.
                    val list = value.data?.content ?: ArrayList()
                    it.copy(playList = list, isLoading = false)
                }

            APIStatus.ERROR -> viewModel._uiState.update { it.copy(isLoading = false) }
            APIStatus.LOADING -> viewModel._uiState.update { it.copy(isLoading = true) }
        }
    }

}
