/*
 * Draws a labelled single-line input: a translucent white label, a 5dp gap, an outlined field, and
 * an optional red error line. The field is fully controlled by the caller. It shows exactly the
 * value passed in, and typing only reaches onValueChange, so the caller must pass the new text
 * back as value or the field will not change.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha51
import com.app.audio.theme.whiteAlpha75
import com.app.audio.theme.whiteColor

/**
 * Label above a single-line field; the error text shows below it only when not empty.
 */
@Composable
fun TextFieldWithLabel(
    label: String,
    value: String,
    error: String = "",
    onValueChange: (String) -> Unit
) {
    // The column fills the width, so the label, field and error line all share the parent's full
    // width.
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = label,
            color = whiteAlpha75,
            fontWeight = FontWeight.Medium,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(size = 12.sp)
        )
        Spacer(modifier = Modifier.height(5.dp))
        // isError uses the same test as the message below, so the field's error styling and the
        // red text appear and disappear together. The default empty error means neither shows.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            singleLine = true,
            isError = error.isNotEmpty(),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = whiteColor,
                unfocusedTextColor = whiteColor,
                focusedBorderColor = whiteColor,
                unfocusedBorderColor = whiteAlpha51
            ),
            modifier = Modifier.fillMaxWidth()
        )
        if (error.isNotEmpty()) {
            // Plain Color.Red at 11sp is set here, separate from the field's own error colours.
            Text(
                text = error,
                color = Color.Red,
                fontFamily = plusJakartaSansFontFamily,
                style = unscaledTextStyle(size = 11.sp)
            )
        }
    }
}
