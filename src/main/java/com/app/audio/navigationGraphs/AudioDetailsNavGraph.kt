/*
 * Nests the title screens under the Graph.MOVIE_DETAILS route. Each destination reads its int
 * arguments from its back stack entry and turns its callbacks into navigate or popBackStack calls
 * on the shared controller. From the details screen the user can open reviews, the playlist
 * picker, payment, the player route in the view-all graph, or another title.
 */
package com.app.audio.navigationGraphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.app.audio.screen.moviedetails.MovieDetailsContent
import com.app.audio.screen.moviedetails.addplaylist.AddPlayListContent
import com.app.audio.screen.moviedetails.addplaylist.CreatePlayListContent
import com.app.audio.screen.moviedetails.reviews.ReviewListContent
import com.app.audio.screen.moviedetails.reviews.YourReviewContent
import com.app.audio.utility.AppConstants

/**
 * The title details graph: details, its reviews and the playlist screens opened from it.
 */
fun NavGraphBuilder.audioDetailsNavGraph(navController: NavHostController) {
    // Entering the graph lands on the details route, which declares MOVIE_ID as an int argument
    // with no default.
    navigation(startDestination = MovieDetailsGraph.MovieDetails.route, route = Graph.MOVIE_DETAILS) {
        // A missing MOVIE_ID reads as 0. onMovieClick pushes a fresh details entry on top, so back
        // walks through the titles viewed in reverse order.
        composable(
            MovieDetailsGraph.MovieDetails.route,
            arguments = listOf(navArgument(AppConstants.MOVIE_ID) { type = NavType.IntType })
        ) { backStackEntry ->
            MovieDetailsContent(
                movieId = backStackEntry.arguments?.getInt(AppConstants.MOVIE_ID) ?: 0,
                onBackPressed = { navController.popBackStack() },
                onAddPlayList = { navController.navigate(MovieDetailsGraph.AddPlayList.getAddPlayListRoute(it)) },
                onReviewList = { navController.navigate(MovieDetailsGraph.ReviewList.getReviewListRoute(it)) },
                onYourReview = { movieId, rating ->
                    navController.navigate(MovieDetailsGraph.YourReview.getYourReviewRoute(movieId, rating))
                },
                onMovieClick = { navController.navigate(MovieDetailsGraph.MovieDetails.getMovieDetailsRoute(it)) },
                onPlay = { navController.navigate(ViewAllGraph.VideoPlayer.route) },
                onPayment = { navController.navigate(MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(it)) }
            )
        }
        // Callbacks are passed by position here; the single lambda is the screen's back action.
        composable(
            MovieDetailsGraph.ReviewList.route,
            arguments = listOf(navArgument(AppConstants.MOVIE_ID) { type = NavType.IntType })
        ) { backStackEntry ->
            ReviewListContent(
                backStackEntry.arguments?.getInt(AppConstants.MOVIE_ID) ?: 0,
                { navController.popBackStack() }
            )
        }
        // MOVIE_ID and RATING both arrive as ints filled in by getYourReviewRoute, and each falls
        // back to 0 if the bundle lacks it.
        composable(
            MovieDetailsGraph.YourReview.route,
            arguments = listOf(
                navArgument(AppConstants.MOVIE_ID) { type = NavType.IntType },
                navArgument(AppConstants.RATING) { type = NavType.IntType }
            )
        ) { backStackEntry ->
            YourReviewContent(
                backStackEntry.arguments?.getInt(AppConstants.MOVIE_ID) ?: 0,
                backStackEntry.arguments?.getInt(AppConstants.RATING) ?: 0,
                { navController.popBackStack() }
            )
        }
        // The second lambda opens CreatePlayList; when that screen pops, this add screen for the
        // same movie shows again.
        composable(
            MovieDetailsGraph.AddPlayList.route,
            arguments = listOf(navArgument(AppConstants.MOVIE_ID) { type = NavType.IntType })
        ) { backStackEntry ->
            AddPlayListContent(
                backStackEntry.arguments?.getInt(AppConstants.MOVIE_ID) ?: 0,
                { navController.popBackStack() },
                { navController.navigate(MovieDetailsGraph.CreatePlayList.route) }
            )
        }
        // Declares no arguments, so this screen gets no movie id, only a callback that pops back
        // to the add screen.
        composable(MovieDetailsGraph.CreatePlayList.route) {
            CreatePlayListContent({ navController.popBackStack() })
        }
    }
}
