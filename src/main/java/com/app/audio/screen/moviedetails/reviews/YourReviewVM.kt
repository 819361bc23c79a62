/*
 * Keeps the state of a review form for one movie and sends it as a new or edited review. Each
 * screen event replaces the single immutable State in a MutableStateFlow, and the screen observes
 * it through the read-only uiState. OnSaveOrUpdateChanged sets isSave, which decides whether a
 * submit sends a save request or an update request. OnSubmit first checks the rating and the text,
 * setting resource error messages. Only when both checks pass does it read the stored profile and
 * collect the repository flow, turning its statuses into isLoading and isUpdated.
 */
package com.app.audio.screen.moviedetails.reviews

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.R
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.SaveReviewRequest
import com.app.audio.network.model.request.UpdateReviewRequest
import com.app.audio.network.repository.APIRepository
import com.app.audio.screen.moviedetails.reviews.YourReviewContract.Event
import com.app.audio.screen.moviedetails.reviews.YourReviewContract.State
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

@HiltViewModel
class YourReviewVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), YourReviewContract {

    /**
     * Every change goes through update, which swaps in a copied State, so fields outside each copy
     * stay as they were.
     */
    internal val _uiState = MutableStateFlow(State())
     val uiState = _uiState.asStateFlow()

    override fun onEvent(event: Event) {
        when (event) {
            is Event.OnSaveOrUpdateChanged -> {
                // Without an existing rating the review is saved as new, otherwise it is updated
                val isSave = event.rating <= 0
                _uiState.update { it.copy(ratings = event.rating, isSave = isSave) }
            }

            is Event.OnMovieIdChanged -> {
                _uiState.update { it.copy(movieId = event.movieId) }
            }

            is Event.OnYourReviewChanged -> {
                // Typing clears the error message at once; it only comes back if the next submit
                // fails the check again.
                _uiState.update { it.copy(yourReview = event.review, yourReviewError = "") }
            }

            is Event.OnRatingChanged -> {
                _uiState.update { it.copy(ratings = event.rating, ratingsError = "") }
            }

            is Event.OnSubmit -> {
                validation()
            }
        }
    }

    /**
     * Both checks run before the result is used, so both errors can show at once. For example,
     * rating 0 with review "   " sets both messages and sends nothing. Text that is only
     * whitespace counts as empty, but the untrimmed text is what gets sent.
     */
    private fun validation() {
        var isValid = true
        if (_uiState.value.ratings <= 0) {
            _uiState.update { it.copy(ratingsError = context.getString(R.string.your_ratings_required)) }
            isValid = false
        }
        if (_uiState.value.yourReview.trim().isEmpty()) {
            _uiState.update { it.copy(yourReviewError = context.getString(R.string.your_review_required)) }
            isValid = false
        }
        if (isValid) {
            if (_uiState.value.isSave){
                saveReview()
            }else{
                updateReview()
            }
        }
    }

    private fun saveReview() {
        // Waits on the calling thread for the first stored profile value, and a null userId is
        // sent as 0.
        val profileData = runBlocking { userPreferencesRepository.profile.first() }
        val reviewRequest = SaveReviewRequest(
            movieId = _uiState.value.movieId,
            rating = _uiState.value.ratings,
            reviewComments = _uiState.value.yourReview,
            userId = profileData.userId?.toInt() ?: 0
        )
        viewModelScope.launch {
            // LOADING shows progress; ERROR only stops it, leaving isUpdated false; other statuses
            // change nothing.
            apiRepository.saveReview( _uiState.value.movieId,reviewRequest)
                .collect { response ->
                    when (response.status) {
                        APIStatus.SUCCESS -> {
                            _uiState.update { it.copy(isLoading = false, isUpdated = true) }
                        }

                        APIStatus.ERROR -> {
                            _uiState.update { it.copy(isLoading = false) }
                        }

                        APIStatus.LOADING -> {
                            _uiState.update { it.copy(isLoading = true) }
                        }

                        else -> {}
                    }
                }
        }
    }
    /**
     * Works like saveReview, except that the rating is sent as text, so 4 becomes "4". The
     * statuses are handled the same way, so isUpdated means that either request succeeded.
     */
    private fun updateReview() {
        val profileData = runBlocking { userPreferencesRepository.profile.first() }
        val reviewRequest = UpdateReviewRequest(
            movieId = _uiState.value.movieId,
            rating = _uiState.value.ratings.toString(),
            reviewComments = _uiState.value.yourReview,
            userId = profileData.userId?.toInt() ?: 0
        )
        viewModelScope.launch {
            apiRepository.updateReview( _uiState.value.movieId,reviewRequest)
                .collect { response ->
                    when (response.status) {
                        APIStatus.SUCCESS -> {
                            _uiState.update { it.copy(isLoading = false, isUpdated = true) }
                        }

                        APIStatus.ERROR -> {
                            _uiState.update { it.copy(isLoading = false) }
                        }

                        APIStatus.LOADING -> {
                            _uiState.update { it.copy(isLoading = true) }
                        }

                        else -> {}
                    }
                }
        }
    }

}
