package com.app.audio.screen.plan

import com.app.audio.network.APIStatus
import com.app.audio.network.Response
import com.app.audio.network.model.response.Movie
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * A movie that cannot be read (id 0 from the menu) leaves the default movie in place.
 */
internal class MoviesCollector(private val viewModel: PlanVM) : FlowCollector<Response<Movie>> {
    override suspend fun emit(value: Response<Movie>) {
        if (value.status == APIStatus.SUCCESS) {
            value.data?.let { movie -> viewModel._uiState.update { it.copy(movie = movie) } }
        }
    }
}
