/*
 * Draws the main filled action button: a Material 3 Button that fills the parent's width at a
 * fixed 45dp height, with 6dp corners, the appButtonColor container and a white SemiBold label.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.appButtonColor
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * Full-width filled button.
 */
@Composable
fun AppButton(text: String, onClick: () -> Unit) {
    // onClick goes straight to Button, so the whole 45dp bar is the tap target.
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(containerColor = appButtonColor),
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
    ) {
        // The label colour is set here, overriding the content colour the button would otherwise
        // give its text.
        Text(
            text = text,
            color = whiteColor,
            fontWeight = FontWeight.SemiBold,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(size = 14.sp)
        )
    }
}
