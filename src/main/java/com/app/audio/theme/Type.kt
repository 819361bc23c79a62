/*
 * Builds the app's Compose text styling: two font families made from bundled font resources, two
 * Material 3 Typography sets, and composable helpers that return TextStyles whose size ignores the
 * user's system font scale. The helpers read LocalDensity, so they can only be called during
 * composition. Dividing by fontScale cancels the scaling applied when sp is turned into pixels, so
 * at fontScale 1.25 a 20.sp request becomes 16.sp and draws the same as 20sp at scale 1.
 */
package com.app.audio.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.app.audio.R

val plusJakartaSansFontFamily = FontFamily(
    Font(R.font.plus_jakarta_sans_regular, FontWeight.Normal),
    Font(R.font.plus_jakarta_sans_medium, FontWeight.Medium),
    Font(R.font.plus_jakarta_sans_semibold, FontWeight.SemiBold),
    Font(R.font.plus_jakarta_sans_bold, FontWeight.Bold)
)
/**
 * Unlike the family above, this one has no SemiBold face.
 */
val circularStdFontFamily = FontFamily(
    Font(R.font.circular_std_regular, FontWeight.Normal),
    Font(R.font.circular_std_medium, FontWeight.Medium),
    Font(R.font.circular_std_bold, FontWeight.Bold)
)
/**
 * Slots not set here keep their Material 3 default styles.
 */
val Typography = Typography(
    displayLarge = TextStyle(
        fontSize = 10.sp
    ),

    headlineLarge = Typography().headlineLarge.copy(fontFamily = plusJakartaSansFontFamily),

    bodyLarge = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Normal,
    fontSize = 16.sp,
    lineHeight = 24.sp,
    letterSpacing = 0.5.sp
)
)
/**
 * Only headlineLarge is replaced; no font padding setting is applied to any slot.
 */
val noFontPadding = Typography(
    headlineLarge = Typography().headlineLarge.copy(fontFamily = plusJakartaSansFontFamily)
)
@Composable
fun unscaledTextStyle(
    size: TextUnit,
) =
    TextStyle(
        fontSize = size / LocalDensity.current.fontScale
    )
@Composable
fun unscaledTextStyleOutline(
    size: TextUnit,
) =
    TextStyle(
        color = Color.White,
        fontSize = size / LocalDensity.current.fontScale
    )

/**
 * Same unscaled sizing, but it also turns off Android's extra font padding so the text box fits
 * the glyphs more tightly.
 */
@Composable
fun unscaledTextStyleRemoveFontPadding(
    size: TextUnit,
) =
    TextStyle(
        fontSize = size / LocalDensity.current.fontScale,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )
