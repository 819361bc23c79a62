/*
 * Declares a review form's contract: one onEvent entry point takes sealed Event cases, and State
 * holds the form's values, error texts and flags.
 */
package com.app.audio.screen.moviedetails.reviews

interface YourReviewContract {

    fun onEvent(event: Event)

    sealed class Event {
        data class OnMovieIdChanged(val movieId: Int) : Event()
        data class OnRatingChanged(val rating: Int) : Event()
        data class OnYourReviewChanged(val review: String) : Event()
        object OnSubmit : Event()
        data class OnSaveOrUpdateChanged(val rating: Int) : Event()
    }

    /**
     * Every field has a default, so State() starts with isSave true, zero ids and rating, and
     * empty texts.
     */
    data class State(
        val movieId: Int = 0,
        val ratings: Int = 0,
        val ratingsError: String = "",
        val yourReview: String = "",
        val yourReviewError: String = "",
        val isSave: Boolean = true,
        val isLoading: Boolean = false,
        val isUpdated: Boolean = false
    )

}
