/*
 * Builds the sign-in flow under Graph.AUTHENTICATION: splash, login, OTP and profile completion,
 * with the country picker and static pages as side screens. Every exit to Graph.HOME pops the
 * whole authentication graph inclusively, so back cannot return into it. The country picker hands
 * its choice back to login through the login entry's SavedStateHandle under SELECTED_COUNTRY
 * rather than through a route argument.
 */
package com.app.audio.navigationGraphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.app.audio.screen.login.CountryCodePicker
import com.app.audio.screen.login.LoginContent
import com.app.audio.screen.otp.OTPContent
import com.app.audio.screen.profile.profilecompletion.ProfileCompletionContent
import com.app.audio.screen.splash.SplashContent
import com.app.audio.screen.staticcontent.StaticContent
import com.app.audio.utility.AppConstants
import com.app.ccp.CountryData
import com.app.ccp.Find

// Key under which the country picker hands the chosen CountryData back to the login entry.
private const val SELECTED_COUNTRY = "selected_country"

fun NavGraphBuilder.authNavGraph(navController: NavHostController) {
    navigation(route = Graph.AUTHENTICATION, startDestination = AuthScreen.Splash.route) {
        composable(route = AuthScreen.Splash.route) {
            SplashContent(
                onLogin = {
                    navController.navigate(AuthScreen.Login.route) {
                        // Splash is removed, so back from login leaves instead of showing the
                        // splash again.
                        popUpTo(AuthScreen.Splash.route) { inclusive = true }
                    }
                },
                onHome = {
                    navController.navigate(Graph.HOME) {
                        // Inclusive popUpTo on the graph route clears splash and the graph itself
                        // before home is shown.
                        popUpTo(Graph.AUTHENTICATION) { inclusive = true }
                    }
                },
            )
        }
        // Reads any CountryData the picker stored on this entry; until one is stored, the login
        // screen gets the value Find returns for "+91".
        composable(route = AuthScreen.Login.route) { backStackEntry ->
            LoginContent(
                backStackEntry.savedStateHandle.get<CountryData>(SELECTED_COUNTRY) ?: Find("+91"),
                { loginSource, username, phoneCode, mobileNumber, email ->
                    navController.navigate(
                        AuthScreen.OTP.getOTPRoute(loginSource, username, phoneCode, mobileNumber, email)
                    )
                },
                { navController.navigate(AuthScreen.CountrySelection.route) },
                { type -> navController.navigate(AuthScreen.StaticContent.getStaticContentRoute(type)) },
            )
        }
        // Both callbacks pop back to login; only the second one stores a country first.
        composable(route = AuthScreen.CountrySelection.route) {
            CountryCodePicker(
                { navController.popBackStack() },
                { country ->
                    navController.previousBackStackEntry?.savedStateHandle?.set(SELECTED_COUNTRY, country)
                    // The value is set on the previous entry before popping, so login finds it
                    // when it resumes. If there is no previous entry, ?. skips the set and only
                    // the pop runs.
                    navController.popBackStack()
                },
            )
        }
        // MOBILE_NUMBER and EMAIL default to empty strings; LOGIN_SOURCE, USERNAME and PHONE_CODE
        // have no default.
        composable(
            route = AuthScreen.OTP.route,
            arguments = listOf(
                navArgument(AppConstants.LOGIN_SOURCE) { type = NavType.StringType },
                navArgument(AppConstants.USERNAME) { type = NavType.StringType },
                navArgument(AppConstants.PHONE_CODE) { type = NavType.StringType },
                navArgument(AppConstants.MOBILE_NUMBER) { type = NavType.StringType; defaultValue = "" },
                navArgument(AppConstants.EMAIL) { type = NavType.StringType; defaultValue = "" },
            )
        ) { backStackEntry ->
            val arguments = backStackEntry.arguments
            // After the five strings, the callbacks are, in order: back, go home, and go to
            // profile completion.
            OTPContent(
                arguments?.getString(AppConstants.LOGIN_SOURCE) ?: "",
                arguments?.getString(AppConstants.USERNAME) ?: "",
                arguments?.getString(AppConstants.PHONE_CODE) ?: "",
                arguments?.getString(AppConstants.MOBILE_NUMBER) ?: "",
                arguments?.getString(AppConstants.EMAIL) ?: "",
                { navController.popBackStack() },
                {
                    // Same exit as splash's onHome: the whole auth graph is popped before home.
                    navController.navigate(Graph.HOME) {
                        popUpTo(Graph.AUTHENTICATION) { inclusive = true }
                    }
                },
                {
                    // Popping up to Login inclusive also removes the OTP entry above it, so back
                    // from profile completion cannot reach either screen.
                    navController.navigate(AuthScreen.ProfileCompletion.route) {
                        popUpTo(AuthScreen.Login.route) { inclusive = true }
                    }
                },
            )
        }
        composable(route = AuthScreen.ProfileCompletion.route) {
            ProfileCompletionContent(
                onCompleted = {
                    navController.navigate(Graph.HOME) {
                        // Finishing the profile leaves auth the same way as the other exits to
                        // home.
                        popUpTo(Graph.AUTHENTICATION) { inclusive = true }
                    }
                },
            )
        }
        // Serves the pages opened from login by a type string, which falls back to an empty string
        // if absent.
        composable(
            route = AuthScreen.StaticContent.route,
            arguments = listOf(navArgument(AppConstants.TYPE) { type = NavType.StringType })
        ) { backStackEntry ->
            StaticContent(
                backStackEntry.arguments?.getString(AppConstants.TYPE) ?: "",
                { navController.popBackStack() },
            )
        }
    }
}
