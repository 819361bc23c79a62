/*
 * Draws the player's picker choices as rounded text chips. The three public composables differ
 * only in the label they build and what they hand to onClick; all of them draw through one private
 * chip.
 */
package com.app.audio.screen.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.theme.app_color_1
import com.app.audio.theme.whiteColor

/** One choice of a picker row; the selected one is highlighted. */
@Composable
private fun PickerChip(text: String, isSelected: Boolean, onClick: () -> Unit) {
    // The padding before background leaves a 4 dp gap around each chip. The padding after
    // clickable lies inside both the fill and the touch area.
    Text(
        text = text,
        color = whiteColor,
        modifier = Modifier
            .padding(4.dp)
            .background(if (isSelected) app_color_1 else Color(0x66000000), RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp)
    )
}

@Composable
fun DataPickerItem(item: String, isSelected: Boolean, onClick: () -> Unit) = PickerChip(item, isSelected, onClick)

@Composable
fun SubtitlesDataPickerItem(language: String, isSelected: Boolean, onClick: () -> Unit) =
    PickerChip(language, isSelected, onClick)

/**
 * An episode chip reads "E" and the episode number, then the title, for example "E3 Pilot". A
 * missing number shows as 0.
 */
@Composable
fun EpisodesDataPickerItem(item: VideoPlayerItem, isSelected: Boolean, onClick: (VideoPlayerItem) -> Unit) =
    PickerChip("E${item.episodeNo ?: 0} ${item.episodeTitle.orEmpty()}", isSelected) { onClick(item) }
