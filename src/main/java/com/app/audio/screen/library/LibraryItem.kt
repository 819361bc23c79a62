/*
 * Draws one library row for a Movie: a small rounded picture with the title beside it. The whole
 * full-width row is one tap target that reports through onItemClicked, and the caller decides what
 * a tap does. The row keeps no state of its own and redraws only from the Movie it is given.
 */
package com.app.audio.screen.library

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.network.model.response.Movie
import com.app.audio.theme.plusJakartaSansFontFamily

@Composable
fun LibraryItem(media: Movie, onItemClicked: () -> Unit) {
    // clickable comes before padding, so the 10 dp and 5 dp margins are part of the tap area as
    // well.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClicked() }
            .padding(horizontal = 10.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The thumbnail is used when it is non-null, and the full image only when it is null; an
        // empty thumbnail string is not treated as missing. 96 by 54 dp is a 16:9 box (96 / 54 ≈
        // 1.78), and FillBounds stretches a picture of any other shape to fill it exactly.
        AsyncImage(
            model = media.thumbnail ?: media.image,
            contentDescription = null,
            placeholder = painterResource(R.drawable.placeholder_horizontal),
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .size(width = 96.dp, height = 54.dp)
                .clip(RoundedCornerShape(5.dp))
        )
        Spacer(modifier = Modifier.width(10.dp))
        // A null name becomes an empty text, so the row then shows only the picture.
        Text(
            text = media.movieName ?: "",
            color = Color.White,
            fontSize = 13.sp,
            fontFamily = plusJakartaSansFontFamily
        )
    }
}
