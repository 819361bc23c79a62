/*
 * Lays out a label and its value in a full-width column, with the label smaller and dimmer
 * (whiteAlpha75) so that the value in whiteColor stands out.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha75
import com.app.audio.theme.whiteColor

/**
 * Read-only field: the title above its value.
 */
@Composable
fun ViewFieldInfo(title: String, value: String) {
    // Each field pads 5 dp above and below, so two stacked fields sit 10 dp apart.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 5.dp)) {
        // Title line: 12 sp at medium weight.
        Text(
            text = title,
            color = whiteAlpha75,
            fontWeight = FontWeight.Medium,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(size = 12.sp)
        )
        // Value line: 14 sp semibold, one step larger and heavier than the title.
        Text(
            text = value,
            color = whiteColor,
            fontWeight = FontWeight.SemiBold,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(size = 14.sp)
        )
    }
}
