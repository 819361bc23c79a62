/*
 * Builds the bottom-bar navigation host and wires each tab's screen callbacks to route changes on
 * one shared NavHostController. Each tab's composable receives only lambdas: when the user acts,
 * the lambda builds a route string through the route helpers of MovieDetailsGraph, ViewAllGraph or
 * MenuScreen and calls navigate. The nested detail, view-all and menu graphs are registered inside
 * the same NavHost, so every route those lambdas produce must resolve within this one graph. The
 * logout path clears the back stack down to this graph before opening the login route.
 */
package com.app.audio.navigationGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.app.audio.enums.StaticContentType
import com.app.audio.screen.bottomnavigation.BottomBarItem
import com.app.audio.screen.discover.DiscoverContent
import com.app.audio.screen.home.HomeContent
import com.app.audio.screen.library.LibraryContent
import com.app.audio.screen.menu.MenuContent
import com.app.audio.screen.specials.SpecialsContent
import com.app.audio.screen.tv.TVContent

/**
 * Takes the controller from the caller instead of creating one, so the caller and every callback
 * here act on the same back stack.
 */
@Composable
fun HomeNavGraph(navController: NavHostController) {
    // The Home tab is the first destination shown, and Graph.HOME is the id that other code uses
    // to reach this whole graph as a unit.
    NavHost(
        navController = navController,
        startDestination = BottomBarItem.Home.route,
        route = Graph.HOME
    ) {

        composable(BottomBarItem.Home.route) {
            // Every lambda only navigates and holds no state, so HomeContent decides when each one
            // fires; for example, a tapped media id 42 becomes the route built by
            // getMovieDetailsRoute(42).
            HomeContent(
                onMovieClick = { mediaId ->
                    navController.navigate(MovieDetailsGraph.MovieDetails.getMovieDetailsRoute(mediaId))
                },
                onProfileClick = {
                    navController.navigate(Graph.MENU)
                },
                onCategoryItemClick = { category, data, name ->
                    navController.navigate(
                        ViewAllGraph.ViewAll.getViewAllRoute(
                            category,
                            data,
                            name
                        )
                    )
                },
                onMovieBasedCategoryItemClick = { type, data ->
                    navController.navigate(
                        ViewAllGraph.MovieBasedCategory.getMovieBasedCategoryRoute(type, data)
                    )
                },
                onPremiumClick = {
                    navController.navigate(
                        MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(movieId = 0)
                    )
                }, addToPlayListMovie = { mediaId ->
                    navController.navigate(
                        MovieDetailsGraph.AddPlayList.getAddPlayListRoute(
                            mediaId
                        )
                    )
                }
            )
        }
        // The Search route renders DiscoverContent, so a change to what the search tab shows is
        // made there rather than in a screen with a matching name.
        composable(BottomBarItem.Search.route) {
            // Category and view-all callbacks build the same routes as on the Home tab, so a
            // change to the helper signatures must be made in every tab that calls them.
            DiscoverContent(
                onViewAll = { category, data, name ->
                    navController.navigate(
                        ViewAllGraph.ViewAll.getViewAllRoute(
                            category,
                            data,
                            name
                        )
                    )
                },
                onAudioDetails = { mediaId ->
                    navController.navigate(MovieDetailsGraph.MovieDetails.getMovieDetailsRoute(mediaId))
                },
                onMenuClicked = {
                    navController.navigate(Graph.MENU)
                },
                onGoPremiumClicked = {
                    navController.navigate(
                        MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(movieId = 0)
                    )
                },
                onCategory = { type, data ->
                    navController.navigate(
                        ViewAllGraph.MovieBasedCategory.getMovieBasedCategoryRoute(type, data)
                    )
                }
            )
        }
        // The specials tab offers only details, view-all and premium navigation, with no menu or
        // playlist callbacks.
        composable(BottomBarItem.Specials.route) {
            SpecialsContent(
                onMovieClick = { mediaId ->
                    navController.navigate(
                        MovieDetailsGraph.MovieDetails.getMovieDetailsRoute(
                            mediaId
                        )
                    )
                },
                onCategoryItemClick = { category, data, name ->
                    navController.navigate(
                        ViewAllGraph.ViewAll.getViewAllRoute(
                            category,
                            data,
                            name
                        )
                    )
                },
                onPremiumClick = {
                    navController.navigate(
                        MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(movieId = 0)
                    )
                }
            )
        }
        // onPlay opens the player's fixed route without passing an id, so the player gets what it
        // plays from somewhere other than this route.
        composable(BottomBarItem.TV.route) {
            TVContent(
                onMovieClick = { mediaId ->
                    navController.navigate(
                        MovieDetailsGraph.MovieDetails.getMovieDetailsRoute(
                            mediaId
                        )
                    )
                },
                onCategoryItemClick = { category, data, name ->
                    navController.navigate(
                        ViewAllGraph.ViewAll.getViewAllRoute(
                            category,
                            data,
                            name
                        )
                    )
                },
                onPremiumClick = {
                    navController.navigate(
                        MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(movieId = 0)
                    )
                },
                onPlay = {
                    navController.navigate(ViewAllGraph.VideoPlayer.route)
                }
            )
        }
        // The library tab reuses the details, menu and premium routes and shares the player route
        // with the TV tab.
        composable(BottomBarItem.Library.route) {
            LibraryContent(
                onAudioDetails = { mediaId ->
                    navController.navigate(MovieDetailsGraph.MovieDetails.getMovieDetailsRoute(mediaId))
                },
                onMenuClicked = {
                    navController.navigate(Graph.MENU)
                },
                onGoPremiumClicked = {
                    navController.navigate(
                        MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(movieId = 0)
                    )
                },
                onPlay = {
                    navController.navigate(ViewAllGraph.VideoPlayer.route)
                }
            )
        }
        // The Profile tab renders MenuContent in place, while the menu callbacks on other tabs
        // navigate to Graph.MENU instead.
        composable(BottomBarItem.Profile.route) {
            MenuContent(
                onGradientBackgroundClick = {
                    navController.navigate(
                        MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(movieId = 0)
                    )
                },
                onMenuItemClick = { position ->
                    when (position) {
                        // These indices must follow the order of the items in MenuContent. Any
                        // position not listed here (for example 11 or -1) is silently ignored
                        // because the when has no else branch.
                        0 -> navController.navigate(MenuScreen.ProfileView.route)
                        1 -> navController.navigate(MenuScreen.PlayList.route)
                        2 -> navController.navigate(MenuScreen.Favourite.route)
                        3 -> navController.navigate(MenuScreen.Downloads.route)
                        4 -> navController.navigate(MenuScreen.Settings.route)
                        5 -> navController.navigate(MenuScreen.TransactionHistory.route)
                        // Positions 6 to 9 share one static-content route and differ only in the
                        // type argument taken from StaticContentType.
                        6 -> navController.navigate(MenuScreen.StaticContent.getStaticContentRoute(type = StaticContentType.TermsAndConditions.type))
                        7 -> navController.navigate(MenuScreen.StaticContent.getStaticContentRoute(type = StaticContentType.PrivacyPolicy.type))
                        8 -> navController.navigate(MenuScreen.StaticContent.getStaticContentRoute(type = StaticContentType.About.type))
                        9 -> navController.navigate(MenuScreen.StaticContent.getStaticContentRoute(type = StaticContentType.ContactUs.type))
                        10 -> navController.navigate(MenuScreen.MostPlayedSongs.route)
                    }
                },
                onLogoutClick = {
                    navController.navigate(AuthScreen.Login.route) {
                        // Pops every entry above the root of the graph on the controller, which is
                        // the graph this NavHost builds, before the login entry is pushed, so Back
                        // from login cannot return to a tab or a detail screen.
                        popUpTo(navController.graph.id) {
                            // Keeps the graph entry itself on the stack, since login is pushed on
                            // top of it and needs a parent graph to sit in.
                            inclusive = false
                        }
                    }
                },
                onUpgradeButtonClick = {
                    navController.navigate(
                        MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(movieId = 0)
                    )
                }
            )
        }
        // Registers the nested graphs inside this NavHost; without them, the detail, view-all and
        // menu routes navigated to above would have no matching destination, and navigate throws
        // for a route it cannot find.
        audioDetailsNavGraph(navController = navController)
        viewAllNavGraph(navController = navController)
        // menuNavGraph is where Graph.MENU and the MenuScreen routes used by the menu callbacks
        // must resolve.
        menuNavGraph(navController = navController)
    }
}
