package com.app.audio.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The screens are dark: white text sits on blackColor, background_3, app_color_1, appButtonColor and
 * backgroundVerticalGradient, and blackColor text sits only on light artwork or whiteColor.
 */
val whiteColor = Color(0xFFFFFFFF)
val blackColor = Color(0xFF000000)

// Brand blue, dark enough for white text; app_color_3 is its light tint for text on dark ground.
val app_color_1 = Color(0xFF1565C0)
val app_color_3 = Color(0xFF90CAF9)
val appButtonColor = Color(0xFF1565C0)

val Background_1 = Color(0xFF1E88E5)
val background_3 = Color(0xFF1A1F2B)

// White at 51%, 65% and 75% alpha (0x82, 0xA6, 0xBF): secondary text on the dark backgrounds.
val whiteAlpha51 = Color(0x82FFFFFF)
val whiteAlpha65 = Color(0xA6FFFFFF)
val whiteAlpha75 = Color(0xBFFFFFFF)

val textColor_2 = Color(0xFFBDBDBD)
val fontColor3 = Color(0xFFD0D0D0)
val lineColor_1 = Color(0xFF3A4150)

val backgroundVerticalGradient = Brush.verticalGradient(listOf(Color(0xFF0D1B2A), blackColor))

// Clear at the top and black at the bottom, so white text over the lower part of an image stays readable.
val itemVerticalGradient = Brush.verticalGradient(listOf(Color.Transparent, blackColor))
