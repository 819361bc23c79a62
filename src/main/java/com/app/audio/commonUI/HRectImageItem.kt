/*
 * Draws a 180 by 100 dp image tile with rounded corners. The image is cropped to fill the tile,
 * and an optional premium tag is layered at its top-end corner.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * Horizontal thumbnail tile; isPremium shows the premium tag.
 */
@Composable
fun HRectImageItem(
    isPremium: Boolean = false,
    url: String,
    onItemClick: () -> Unit
) {
    // Because padding comes before size, the tile takes 190 by 110 dp of layout. clip comes before
    // clickable, so the press ripple stays inside the rounded corners.
    Box(
        modifier = Modifier
            .padding(5.dp)
            .size(width = 180.dp, height = 100.dp)
            .clip(RoundedCornerShape(6.dp))
            .clickable { onItemClick() },
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = url,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.matchParentSize()
        )
        // The tag is drawn after the image, so it lies above it. Its own TopEnd alignment
        // overrides the Box's TopStart default.
        if (isPremium) {
            PremiumTag(modifier = Modifier.align(Alignment.TopEnd))
        }
    }
}
