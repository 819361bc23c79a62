/*
 * Draws a small rounded tag with white text on app_color_1, meant to be layered on image tiles. It
 * is internal, so only code in the same module can place it.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.app_color_1
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * Small "Premium" tag drawn over an image tile whose content is locked for the user.
 */
@Composable
internal fun PremiumTag(modifier: Modifier = Modifier) {
    // Modifiers apply from the outside in: a 4dp clear margin, then the fill with 3dp corners,
    // then 4 by 1 dp of padding inside the fill around the 9sp text. When the tag is aligned
    // TopEnd in a tile, the margin keeps it off the tile's edges.
    Text(
        text = "Premium",
        color = whiteColor,
        fontWeight = FontWeight.SemiBold,
        fontFamily = plusJakartaSansFontFamily,
        style = unscaledTextStyle(size = 9.sp),
        modifier = modifier
            .padding(4.dp)
            .background(app_color_1, RoundedCornerShape(3.dp))
            .padding(horizontal = 4.dp, vertical = 1.dp)
    )
}
