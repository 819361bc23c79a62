/*
 * Registers the menu section's screens as a nested navigation graph under Graph.MENU, starting at
 * the menu home, and connects each screen's callbacks to one shared NavHostController. The home
 * screen turns an item's position into a route through menuRoutes, so that list's order has to
 * match the positions MenuContent reports. The sign-out paths from the home and settings screens
 * both go through navigateToLogin. Most sub-screens return with popBackStack, while the plan and
 * static content screens read typed arguments from their back stack entry.
 */
package com.app.audio.navigationGraphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.app.audio.enums.StaticContentType
import com.app.audio.screen.dowload.DownloadContent
import com.app.audio.screen.favourites.FavouritesContent
import com.app.audio.screen.menu.MenuContent
import com.app.audio.screen.mostplayedsongs.MostPlayedSongsContent
import com.app.audio.screen.plan.PaymentGatewaysScreen
import com.app.audio.screen.plan.PlanContent
import com.app.audio.screen.playlist.PlayListContent
import com.app.audio.screen.profile.ProfileViewContent
import com.app.audio.screen.profile.edit.EditProfileContent
import com.app.audio.screen.settings.SettingsContent
import com.app.audio.screen.staticcontent.StaticContent
import com.app.audio.screen.transaction.TransactionsContent
import com.app.audio.utility.AppConstants

/** The route of each menu item, in MenuVM's order. */
private val menuRoutes = listOf(
    MenuScreen.ProfileView.route,
    MenuScreen.PlayList.route,
    MenuScreen.Favourite.route,
    MenuScreen.Downloads.route,
    MenuScreen.Settings.route,
    MenuScreen.TransactionHistory.route,
) + StaticContentType.entries.map { MenuScreen.StaticContent.getStaticContentRoute(it.type) } +
    MenuScreen.MostPlayedSongs.route

/**
 * Signed out or account deleted: Login, with every destination above this host's graph popped,
 * so back cannot return into the session.
 */
fun NavHostController.navigateToLogin() {
    // Because inclusive is false, the graph's own entry stays on the stack, and Login is pushed
    // above it.
    navigate(AuthScreen.Login.route) { popUpTo(graph.id) { inclusive = false } }
}

fun NavGraphBuilder.menuNavGraph(navController: NavHostController) {
    val route = MenuScreen.MenuHome.route
    // The start destination and MenuHome's composable share one route, so entering Graph.MENU
    // opens the menu home.
    navigation(startDestination = route, route = Graph.MENU) {
        // Position 0 leads to ProfileView. Positions 6 onward hold one static content route per
        // StaticContentType entry, and the last index is MostPlayedSongs. A position past the end
        // throws IndexOutOfBoundsException.
        composable(MenuScreen.MenuHome.route) {
            // MenuContent passes the item's position; menuRoutes holds the route of each one.
            MenuContent(
                onGradientBackgroundClick = {
                    navController.navigate(MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(0))
                },
                { position -> navController.navigate(menuRoutes[position]) },
                { navController.navigateToLogin() },
                { navController.navigate(MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(0)) }
            )
        }
        composable(MenuScreen.ProfileView.route) {
            ProfileViewContent(
                { navController.popBackStack() },
                { navController.navigate(MenuScreen.EditProfile.route) }
            )
        }

        composable(MenuScreen.EditProfile.route) {
            EditProfileContent(
                { navController.popBackStack() }
            )
        }
        // The second callback navigates to whatever route string the favourites screen passes in.
        composable(MenuScreen.Favourite.route) {
            FavouritesContent(
                { navController.popBackStack() },
                { navController.navigate(it) }
            )
        }

        composable(MenuScreen.MostPlayedSongs.route) {
            MostPlayedSongsContent(
                { navController.popBackStack() }
            )
        }

        composable(MenuScreen.PlayList.route) {
            PlayListContent(
                { navController.popBackStack() },
                { navController.navigate(it) }
            )
        }

        // MOVIE_ID is declared as an Int argument. Both menu entry points build the route with 0,
        // and a missing arguments bundle also gives 0.
        composable(
            MenuScreen.SubscriptionPlan.route,
            arguments = listOf(navArgument(AppConstants.MOVIE_ID) { type = NavType.IntType })
        ) { backStackEntry ->
            PlanContent(
                backStackEntry.arguments?.getInt(AppConstants.MOVIE_ID) ?: 0,
                { navController.popBackStack() },
                { navController.navigate(MenuScreen.PaymentGateway.route) }
            )
        }

        composable(MenuScreen.TransactionHistory.route) {
            TransactionsContent(
                { navController.popBackStack() }
            )
        }
        // Opens the video player route from ViewAllGraph without passing any argument.
        composable(MenuScreen.Downloads.route) {
            DownloadContent(
                { navController.popBackStack() },
                { navController.navigate(ViewAllGraph.VideoPlayer.route) }
            )
        }
        composable(MenuScreen.Settings.route) {
            SettingsContent(
               { navController.popBackStack() },
               { navController.navigateToLogin() }
            )
        }

        // TYPE is read as a String. If the arguments bundle is absent, an empty string is passed
        // on unchanged.
        composable(MenuScreen.StaticContent.route,
            arguments = listOf(navArgument(AppConstants.TYPE) { type = NavType.StringType })
        ) { backStackEntry ->
            val type: String = backStackEntry.arguments?.getString(AppConstants.TYPE) ?: ""
            StaticContent(
                type,
                { navController.popBackStack() }
            )
        }

        // Both callbacks pop a single entry, which returns to the screen that opened the payment
        // gateway, normally the plan screen.
        composable(MenuScreen.PaymentGateway.route) {
            PaymentGatewaysScreen(
                { navController.popBackStack() },
                { navController.popBackStack() }
            )
        }


        // The auth graph is nested inside Graph.MENU, so its destinations become children of this
        // menu graph.
        authNavGraph(navController)

    }
}
