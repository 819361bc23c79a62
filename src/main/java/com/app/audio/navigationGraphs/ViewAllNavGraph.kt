/*
 * Registers the list screens under Graph.VIEW_ALL: a list chosen by type, id and title; a category
 * page that can open that list, a title or the playlist picker; and a player route that only
 * launches an activity. Title clicks cross into the details graph through getMovieDetailsRoute.
 */
package com.app.audio.navigationGraphs

import android.content.Intent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.app.audio.screen.moviesbasedcategory.MovieBasedCategoryContent
import com.app.audio.screen.player.VideoPlayerActivity
import com.app.audio.screen.viewall.ViewAllContent
import com.app.audio.utility.AppConstants

fun NavGraphBuilder.viewAllNavGraph(navController: NavHostController) {
    // The start destination declares three required arguments, so callers reach it through
    // getViewAllRoute.
    navigation(startDestination = ViewAllGraph.ViewAll.route, route = Graph.VIEW_ALL) {
        // A missing ID reads as -1 here, unlike the 0 used by the details graph; the type and
        // title fall back to empty strings.
        composable(
            ViewAllGraph.ViewAll.route,
            arguments = listOf(
                navArgument(AppConstants.VIEW_ALL_TYPE) { type = NavType.StringType },
                navArgument(AppConstants.ID) { type = NavType.IntType },
                navArgument(AppConstants.TITLE) { type = NavType.StringType })
        ) { backStackEntry ->
            ViewAllContent(
                viewAllType = backStackEntry.arguments?.getString(AppConstants.VIEW_ALL_TYPE) ?: "",
                id = backStackEntry.arguments?.getInt(AppConstants.ID) ?: -1,
                title = backStackEntry.arguments?.getString(AppConstants.TITLE) ?: "",
                onBackPressed = { navController.popBackStack() },
                onMovieClick = { movieId ->
                    navController.navigate(MovieDetailsGraph.MovieDetails.getMovieDetailsRoute(movieId))
                }
            )
        }
        // Takes the id and title only; onViewAll passes a type as well, to open the list
        // destination above.
        composable(
            ViewAllGraph.MovieBasedCategory.route,
            arguments = listOf(
                navArgument(AppConstants.ID) { type = NavType.IntType },
                navArgument(AppConstants.TITLE) { type = NavType.StringType })
        ) { backStackEntry ->
            MovieBasedCategoryContent(
                id = backStackEntry.arguments?.getInt(AppConstants.ID) ?: -1,
                title = backStackEntry.arguments?.getString(AppConstants.TITLE) ?: "",
                onBackPressed = { navController.popBackStack() },
                onMovieClick = { movieId ->
                    navController.navigate(MovieDetailsGraph.MovieDetails.getMovieDetailsRoute(movieId))
                },
                onViewAll = { viewAllType, id, title ->
                    navController.navigate(ViewAllGraph.ViewAll.getViewAllRoute(viewAllType, id, title))
                },
                onAddPlayList = { movieId ->
                    navController.navigate(MovieDetailsGraph.AddPlayList.getAddPlayListRoute(movieId))
                }
            )
        }
        // Screens save the play list first; this starts the player on it and leaves the stack as
        // it was.
        composable(ViewAllGraph.VideoPlayer.route) {
            // The context is read during composition because CompositionLocals cannot be read
            // inside the effect's coroutine.
            val context = LocalContext.current
            // Keyed on Unit, the effect runs once each time this entry enters composition, not on
            // every recomposition.
            LaunchedEffect(key1 = Unit) {
                context.startActivity(
                    Intent(context, VideoPlayerActivity::class.java)
                )
                // Without this pop, an empty destination would stay on top after the player
                // activity closes.
                navController.popBackStack()
            }
        }
    }
}
