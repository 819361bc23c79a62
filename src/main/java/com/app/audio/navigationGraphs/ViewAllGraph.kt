/*
 * Holds route templates with builders that place the id and title as path segments, e.g.
 * getMovieBasedCategoryRoute(3, "Jazz") gives "movie_based_category/3/Jazz".
 */
package com.app.audio.navigationGraphs

sealed class ViewAllGraph(val route: String) {

    fun getViewAllRoute(viewAllType: String, id: Int, title: String): String {
        return "view_all/$viewAllType/$id/$title"
    }

    fun getMovieBasedCategoryRoute(id: Int, title: String): String {
        return "movie_based_category/$id/$title"
    }

    object ViewAll : ViewAllGraph("view_all/{view_all_type}/{id}/{title}")

    object VideoPlayer : ViewAllGraph("video_player")

    object MovieBasedCategory : ViewAllGraph("movie_based_category/{id}/{title}")
}
