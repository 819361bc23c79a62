/*
 * Draws a video thumbnail that spans the parent's width at a 16:9 ratio, with a 40dp play icon
 * layered at its centre. The icon has no click handler of its own, so the Box takes every tap.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.app.audio.R

/**
 * Full-width 16:9 thumbnail with a play icon; a tap anywhere calls onClick.
 */
@Composable
fun HRectVideoItem(
    thumbnail: String,
    onClick: () -> Unit
) {
    // Height follows width. For example, a 360dp-wide parent gives a tile 202.5dp tall.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // matchParentSize sizes the image to the Box without affecting the Box's own size, so the
        // 16:9 frame alone sets the area that the crop fills.
        AsyncImage(
            model = thumbnail,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.matchParentSize()
        )
        // The icon is drawn after the thumbnail, so it sits on top, centred by the Box's
        // contentAlignment.
        Image(
            painter = painterResource(R.drawable.play),
            contentDescription = stringResource(R.string.play),
            modifier = Modifier.size(40.dp)
        )
    }
}
