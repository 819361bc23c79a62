/*
 * Draws one asynchronously loaded image as a rounded, tappable square tile, with a vertical
 * placeholder drawable shown while the image loads. Taps are forwarded to the caller's callback.
 * The preview function wraps an empty theme block, so it renders only the background.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.theme.CholaOTTTheme

@Composable
fun ImageItem(image: String, onItemClicked: () -> Unit) {

    // Modifier order matters: size sets a 120dp box, then padding shrinks the content to 110dp.
    // The clip, transparent background and border, and the click target all apply to that inner
    // 110dp area. FillBounds stretches the image to fill it, ignoring aspect ratio.
    AsyncImage(
        model = image,
        contentDescription = "",
        modifier = Modifier.size(120.dp)
            .padding(5.dp).clip(RoundedCornerShape(5.dp))
            .background(Color.Transparent)
            .border(1.dp, color = Color.Transparent, shape = RoundedCornerShape(5.dp))
            .clickable { onItemClicked() },
        placeholder = painterResource(id = R.drawable.placeholder_vertical),
        contentScale = ContentScale.FillBounds,
    )
}

@Preview(showBackground = true)
@Composable
fun ImageItemPreview() {
    // The theme has no content, so the preview shows nothing from ImageItem.
    CholaOTTTheme {

    }
}
