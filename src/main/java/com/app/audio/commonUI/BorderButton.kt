/*
 * Draws the outlined counterpart of AppButton, with the same full width, 45dp height, 6dp corners
 * and 14sp SemiBold label, but with a 1dp border instead of a fill. It keeps no state. A caller
 * shows a chosen state by passing a different selectedColor and recomposing.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * Full-width outlined button; selectedColor colours the border and the text.
 */
@Composable
fun BorderButton(text: String, selectedColor: Color = whiteColor, onClick: () -> Unit) {
    // Only the border is customised, so OutlinedButton keeps its own default colours behind the
    // outline.
    OutlinedButton(
        onClick = onClick,
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(1.dp, selectedColor),
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
    ) {
        // The label uses selectedColor rather than whiteColor, so it always matches the border.
        Text(
            text = text,
            color = selectedColor,
            fontWeight = FontWeight.SemiBold,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(size = 14.sp)
        )
    }
}
