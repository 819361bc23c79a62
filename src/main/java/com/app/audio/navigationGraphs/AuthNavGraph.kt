package com.app.audio.navigationGraphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.app.audio.screen.splash.SplashContent

fun NavGraphBuilder.authNavGraph(navController: NavHostController) {
    navigation(route = Graph.AUTHENTICATION, startDestination = AuthScreen.Splash.route) {
        composable(route = AuthScreen.Splash.route) {
            SplashContent(
                onLogin = {
                    navController.navigate(AuthScreen.Login.route) {
                        popUpTo(AuthScreen.Splash.route) { inclusive = true }
                    }
                },
                onHome = {
                    navController.navigate(Graph.HOME) {
                        popUpTo(Graph.AUTHENTICATION) { inclusive = true }
                    }
                },
            )
        }
        composable(route = AuthScreen.Login.route) {
        }
    }
}
