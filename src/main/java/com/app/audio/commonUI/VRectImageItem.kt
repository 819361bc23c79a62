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
 * Vertical poster tile. The premium tag shows when isPremiumTagVisible is set and the user is not
 * premium (callers that pass only isPremiumTagVisible have already checked the user).
 */
@Composable
fun VRectImageItem(
    isPremiumUser: Boolean = false,
    isPremiumTagVisible: Boolean = false,
    image: String,
    onItemClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(5.dp)
            .size(width = 110.dp, height = 160.dp)
            .clip(RoundedCornerShape(6.dp))
            .clickable { onItemClick() },
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = image,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.matchParentSize()
        )
        if (!isPremiumUser && isPremiumTagVisible) {
            PremiumTag(modifier = Modifier.align(Alignment.TopEnd))
        }
    }
}

/**
 * Same tile, for callers that name the badge flag isPremium and the image url.
 */
@Composable
fun VRectImageItem(
    isPremium: Boolean = false,
    url: String,
    onItemClick: () -> Unit
) {
    VRectImageItem(isPremiumTagVisible = isPremium, image = url, onItemClick = onItemClick)
}

/**
 * Same tile without a badge, for callers that name the image imageUrl.
 */
@Composable
fun VRectImageItem(
    imageUrl: String,
    onItemClick: () -> Unit
) {
    VRectImageItem(image = imageUrl, onItemClick = onItemClick)
}
