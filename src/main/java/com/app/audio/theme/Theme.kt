package com.app.audio.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.app.audio.utility.getActivity

/**
 * Always dark; each on* colour is the text colour for the colour it is named after.
 */
private val colorScheme = darkColorScheme(
    primary = app_color_1,
    onPrimary = whiteColor,
    secondary = app_color_3,
    background = blackColor,
    onBackground = whiteColor,
    surface = blackColor,
    onSurface = whiteColor
)

@Composable
fun CholaOTTTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colorScheme, typography = Typography, content = content)
}

/**
 * Paints the status and navigation bars of the hosting activity, with light bar icons. No-op
 * outside an activity (previews).
 */
@Composable
private fun SystemBars(color: Color, hide: Boolean = false) {
    val view = LocalView.current
    SideEffect {
        val window = getActivity(view.context)?.window ?: return@SideEffect
        window.statusBarColor = color.toArgb()
        window.navigationBarColor = color.toArgb()
        WindowCompat.getInsetsController(window, view).run {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
            if (hide) {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())
            }
        }
    }
}

@Composable
fun BlackTheme() = SystemBars(blackColor)

@Composable
fun BlueTheme() = SystemBars(app_color_1)

/**
 * The player's full screen: black bars, hidden until a swipe shows them for a moment.
 */
@Composable
fun FullTheme() = SystemBars(blackColor, hide = true)
