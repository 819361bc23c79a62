/*
 * Draws a 200dp gradient panel with a "History" heading and a horizontal row pinned to its
 * bottom-left corner, after a 10dp gap, and previews it inside the app theme.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.app.audio.theme.CholaOTTTheme
import com.app.audio.theme.itemVerticalGradient

@Composable
fun OverlayImageItem() {
    // The spacer and the box are both emitted into the caller's layout, so the gap only sits above
    // the panel if that parent stacks its children vertically.
    Spacer(modifier = Modifier.height(10.dp))

    Box(modifier = Modifier
        .height(200.dp)
        .background(
            brush = itemVerticalGradient,
        )) {
        // The outer box sets no width, so this full-width child stretches it to the available
        // width.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .background(
                brush = itemVerticalGradient,
            ))

        // Aligned within the outer box, the column overlays the gradient at its bottom-left
        // instead of following it.
        Column(modifier = Modifier.align(Alignment.BottomStart)) {
            Box(modifier = Modifier.padding(start = 10.dp)){
                HeadingItem(title = "History", onClick = {})
            }
            Spacer(modifier = Modifier.height(5.dp))
            LazyRow {
                items(5) {

                }
            }
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0XFF20232C
)
@Composable
fun OverlayImageItemPreview() {
    // The theme wrapper lets the preview show the component as it appears inside the app theme.
    CholaOTTTheme {
        OverlayImageItem()
    }
}
