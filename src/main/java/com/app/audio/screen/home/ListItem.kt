/*
 * Places an image beside a column holding a title and a smaller, dimmer description line. The
 * image is given an empty click handler, so tapping it does nothing here.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.app.audio.theme.textColor_2
import com.app.audio.theme.whiteColor

/**
 * An image with a title and a description beside it.
 */
@Composable
fun ListItem(imageUrl: String, title: String, description: String) {
    Row {
        ImageItem(imageUrl) {}
        Column {
            Text(text = title, color = whiteColor, fontSize = 14.sp)
            Text(text = description, color = textColor_2, fontSize = 12.sp)
        }
    }
}
