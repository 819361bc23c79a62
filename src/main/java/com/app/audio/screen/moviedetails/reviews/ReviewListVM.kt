/*
 * Keeps the UI state for a movie's review list. A movie-id event stores the id in the state flow
 * and then starts a fetch, and each successful response replaces the review list in that state.
 * Observers read uiState.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.network.APIStatus
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReviewListVM @Inject constructor(private val apiRepository: APIRepository) : ViewModel(),
    ReviewListContract {

    private val _uiState = MutableStateFlow(ReviewListContract.State())
    val uiState = _uiState.asStateFlow()

    override fun onEvent(event: ReviewListContract.Event) {
        when (event) {
            is ReviewListContract.Event.MovieIdChanged -> {
                // The id must be stored before getReviews runs, because the fetch reads it back
                // from the state instead of taking it as an argument.
                _uiState.update { it.copy(movieId = event.movieId) }
                getReviews()
            }
        }
    }

    private fun getReviews() {
        // The collection runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            apiRepository.movieReviewsByMovieId(_uiState.value.movieId, 0, 20)
                .collect { response ->
                    when (response.status) {
                        APIStatus.SUCCESS -> {
                            _uiState.update {
                                // A success with null data sets an empty list. Other statuses
                                // leave the state unchanged.
                                it.copy(reviews = response.data?.content ?: mutableListOf())
                            }
                        }

                        else -> {

                        }
                    }
                }
        }
    }
}
