/*
 * Lists movie detail destinations as route templates. Each get...Route builder fills one
 * template's placeholders in order, so the built path lines up segment by segment with its
 * template.
 */
package com.app.audio.navigationGraphs

sealed class MovieDetailsGraph(val route: String) {

    fun getYourReviewRoute(movieId: Int, rating: Int) = "your_review/$movieId/$rating"

    fun getAddPlayListRoute(movieId: Int) = "add_play_list/$movieId"

    fun getMovieDetailsRoute(movieId: Int) = "movie_details/$movieId"

    fun getReviewListRoute(movieId: Int) = "review_list/$movieId"

    object MovieDetails : MovieDetailsGraph("movie_details/{movie_id}")

    object ReviewList : MovieDetailsGraph("review_list/{movie_id}")

    /**
     * getYourReviewRoute(12, 4) gives "your_review/12/4", read as movie_id 12 and rating 4.
     */
    object YourReview : MovieDetailsGraph("your_review/{movie_id}/{rating}")

    object AddPlayList : MovieDetailsGraph("add_play_list/{movie_id}")

    object CreatePlayList : MovieDetailsGraph("create_play_list")
}
