/*
 * Draws a genre tile: a cropped 100 by 60 dp thumbnail with rounded corners above the genre name,
 * both centred in a Column. The Genre fields are nullable, so each is replaced with an empty
 * string before use. The whole column except its outer padding responds to taps.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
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
import com.app.audio.network.model.response.Genre
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * Genre tile: its thumbnail with its name below; a tap calls onClick.
 */
@Composable
fun GenreItem(genre: Genre, onClick: () -> Unit) {
    // padding comes before clickable, so the 5dp ring around the tile is spacing only and does not
    // react to taps.
    Column(
        modifier = Modifier
            .padding(5.dp)
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null thumbnail becomes an empty model string. The size modifier keeps the slot at 100
        // by 60 dp either way, and Crop fills that slot and trims any overflow.
        AsyncImage(
            model = genre.thumbnail ?: "",
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(width = 100.dp, height = 60.dp)
                .clip(RoundedCornerShape(6.dp))
        )
        // A null name renders as empty text, leaving only the image in the tile.
        Text(
            text = genre.genreName ?: "",
            color = whiteColor,
            fontWeight = FontWeight.Medium,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(size = 12.sp)
        )
    }
}
