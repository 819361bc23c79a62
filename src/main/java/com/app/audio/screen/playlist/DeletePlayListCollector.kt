/*
 * Applies the status updates from a request that deletes a whole playlist to the shared playlist
 * screen state. On SUCCESS it drops that playlist from the local list rather than loading the list
 * again.
 */
package com.app.audio.screen.playlist

import com.app.audio.network.APIStatus
import com.app.audio.network.Response
import com.app.audio.network.model.response.CommonResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class DeletePlayListCollector(private val viewModel: PlayListVM,
                                       private val playListId: Int)
    : FlowCollector<Response<CommonResponse>> {

    override suspend fun emit(value: Response<CommonResponse>) {
        when (value.status) {
            APIStatus.SUCCESS -> {
                // Throws if the playlist list is still null when SUCCESS arrives.
                val data = viewModel._uiState.value.playList!!
                // Example: ids [1, 2, 3] with playListId 2 leave [1, 3]. An id that is not present
                // leaves every entry in place.
                val items = data.filter { it.id != playListId }
                viewModel._uiState.update { it.copy(playList = items, isLoading = false) }
            }

            APIStatus.ERROR -> viewModel._uiState.update { it.copy(isLoading = false) }
            APIStatus.LOADING -> viewModel._uiState.update { it.copy(isLoading = true) }
        }
    }
}
