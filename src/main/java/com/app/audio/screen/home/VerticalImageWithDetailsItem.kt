/*
 * Builds a sample list entry with a remote image URL, a two-line title and a long filler
 * description, shown by ListItem after a 5 dp spacer. The preview wraps that entry in
 * CholaOTTTheme, so the entry is rendered under the app theme.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.app.audio.theme.CholaOTTTheme

@Preview(showBackground = true)
@Composable
fun VerticalImageWithDetailsItem() {
    Spacer(modifier = Modifier.height(5.dp))
    // ListItem gets these three strings by position, so swapping them changes which slot each one
    // fills.
    ListItem(
        "https://img.fruugo.com/product/7/41/14532417_max.jpg",
        "50 ways to say you’re awesome\nby alxandra franson",
        "Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer",
        )
}

@Preview(showBackground = true)
@Composable
fun VerticalImageWithDetailsItemPreview() {
    CholaOTTTheme {
        VerticalImageWithDetailsItem()
    }
}
