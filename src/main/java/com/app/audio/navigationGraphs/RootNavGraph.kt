/*
 * Hosts the top-level navigation graph, which opens on the authentication flow and also registers
 * the home destination, both driven by the caller's controller.
 */
package com.app.audio.navigationGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.app.audio.screen.bottomnavigation.HomeScreen

@Composable
fun RootNavigationGraph(
    navController: NavHostController,
) {
    NavHost(
        navController = navController,
        route = Graph.ROOT,
        startDestination = Graph.AUTHENTICATION,
    ) {
        // This call has to register Graph.AUTHENTICATION, the start destination, since no other
        // destination here uses it.
        authNavGraph(navController = navController)

        composable(route = Graph.HOME) {
            HomeScreen()
        }
    }
}
