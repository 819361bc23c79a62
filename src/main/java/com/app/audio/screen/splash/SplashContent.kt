/*
 * Displays a centered 200 by 200 dp logo on a white background while SplashVM works out whether
 * the user is logged in, then hands off through one of two navigation callbacks. The screen
 * collects the view model's uiState and branches on its isLogged value at each recomposition.
 */
package com.app.audio.screen.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.theme.whiteColor

@Composable
fun SplashContent(onLogin: () -> Unit, onHome: () -> Unit, vm: SplashVM = hiltViewModel()) {
    val state by vm.uiState.collectAsState()

    // Navigate only once the login state is known; null keeps the splash visible
    if (state.isLogged == true) {
        // Keyed on Unit, the effect starts once when this branch enters composition, so onHome is
        // not called again on later recompositions while isLogged stays true.
        LaunchedEffect(Unit) {
            onHome()
        }
    } else if (state.isLogged == false) {
        // The same single-run rule as the home branch applies here, for a false login state.
        LaunchedEffect(Unit) {
            onLogin()
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(whiteColor),
        Arrangement.Center,
        Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.logo_horizontal),
            contentDescription = null,
            modifier = Modifier
                .width(200.dp)
                .height(200.dp)
        )
    }
}
