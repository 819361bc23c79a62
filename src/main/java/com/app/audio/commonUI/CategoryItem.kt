/*
 * Draws one category chip as a single Text whose modifier chain builds the chip: an outer gap,
 * then a rounded fill and border, then tap handling, then inner padding. The chip keeps no state.
 * The caller redraws it with a new colorSelected after onCategory fires.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.app_color_1
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha51
import com.app.audio.theme.whiteColor

/**
 * Category chip showing name; colorSelected fills it with the brand colour.
 */
@Composable
fun CategoryItem(name: String, colorSelected: Boolean, onCategory: () -> Unit) {
    // One shape is shared by the background and the border, so the fill and its outline follow the
    // same 15dp curve.
    val shape = RoundedCornerShape(15.dp)
    // Modifiers apply from the outside in. The first 5dp padding is a margin outside the chip and
    // does not react to taps, while the last padding lies inside the border and is part of the tap
    // area. When unselected, the fill is transparent and only the translucent white border shows.
    Text(
        text = name,
        color = whiteColor,
        fontWeight = FontWeight.Medium,
        fontFamily = plusJakartaSansFontFamily,
        style = unscaledTextStyle(size = 12.sp),
        modifier = Modifier
            .padding(5.dp)
            .background(if (colorSelected) app_color_1 else Color.Transparent, shape)
            .border(1.dp, if (colorSelected) app_color_1 else whiteAlpha51, shape)
            .clickable { onCategory() }
            .padding(horizontal = 12.dp, vertical = 6.dp)
    )
}
