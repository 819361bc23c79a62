/*
 * Draws a portrait tile for ranked lists: a cropped 110 by 160 dp thumbnail with rounded corners,
 * with a large bold rank label over its bottom-start corner. The rank arrives as a ready-made
 * string, so numbering and formatting are left to the caller. The whole tile except its outer
 * padding forwards taps to clicked.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * Ranked tile: the thumbnail with its rank number in the bottom-start corner. isPremiumUser says
 * nothing about the content, so no premium tag is drawn.
 */
@Composable
fun RankImageView(
    thumbnail: String,
    rank: String,
    isPremiumUser: Boolean = false,
    clicked: () -> Unit
) {
    // The outer 5dp padding brings the layout size to 120 by 170 dp. clip comes before clickable,
    // so the ripple stays within the rounded corners.
    Box(
        modifier = Modifier
            .padding(5.dp)
            .size(width = 110.dp, height = 160.dp)
            .clip(RoundedCornerShape(6.dp))
            .clickable { clicked() },
        contentAlignment = Alignment.BottomStart
    ) {
        AsyncImage(
            model = thumbnail,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.matchParentSize()
        )
        // The rank is drawn after the image, so it lies on top. Only start padding is set, so the
        // 40sp text has no inset from the bottom edge.
        Text(
            text = rank,
            color = whiteColor,
            fontWeight = FontWeight.Bold,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(size = 40.sp),
            modifier = Modifier.padding(start = 5.dp)
        )
    }
}
