/*
 * Draws one playlist as a header row followed by one indented row per title, and hands every
 * action back to the caller. The header holds the name, a Play text and a delete icon. Each title
 * row has its own smaller delete icon. No state is kept here: what happens after a tap, and
 * whether the list redraws without the removed item, depends on what the callbacks do to the
 * PlayList passed in.
 */
package com.app.audio.screen.library

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.network.model.response.PlayList
import com.app.audio.theme.app_color_1
import com.app.audio.theme.plusJakartaSansFontFamily

/**
 * A playlist with its titles. Delete gives the playlist id; removing a title gives the playlist id
 * and the title's movie id.
 */
@Composable
fun PlayListItem(
    playList: PlayList,
    onItemPlayAll: () -> Unit,
    onItemDelete: (Int) -> Unit,
    onMediaDelete: (Int, Int) -> Unit
) {
    // Read once in composition and reused as the first word of every delete icon's description,
    // followed by the playlist or title name.
    val remove = stringResource(R.string.remove)
    Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the name all the width left over, which pushes Play and the delete
            // icon to the right edge.
            Text(
                text = playList.name ?: "",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = plusJakartaSansFontFamily,
                modifier = Modifier.weight(1f)
            )
            // clickable is applied before the 5 dp padding, so the padding widens the tap area
            // around the short label.
            Text(
                text = stringResource(R.string.play),
                color = app_color_1,
                fontSize = 12.sp,
                fontFamily = plusJakartaSansFontFamily,
                modifier = Modifier
                    .clickable { onItemPlayAll() }
                    .padding(5.dp)
            )
            // When the playlist id is null, 0 is passed to onItemDelete.
            Image(
                painter = painterResource(R.drawable.delete),
                contentDescription = "$remove ${playList.name ?: ""}",
                modifier = Modifier
                    .size(20.dp)
                    .clickable { onItemDelete(playList.id ?: 0) }
            )
        }
        // A null movie list skips the loop, leaving only the header. Each title row is indented 10
        // dp from the header's start and spaced 5 dp below the row above.
        playList.movie?.forEach { movie ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) keeps the delete icon at the right end, however short the title is.
                Text(
                    text = movie.movieName ?: "",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = plusJakartaSansFontFamily,
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.width(5.dp))
                // The playlist id comes from the enclosing playList and the movie id from this
                // title. Each becomes 0 when null, so a tap on a title with no movieId sends
                // (playlist id, 0).
                Image(
                    painter = painterResource(R.drawable.delete),
                    contentDescription = "$remove ${movie.movieName ?: ""}",
                    modifier = Modifier
                        .size(16.dp)
                        .clickable { onMediaDelete(playList.id ?: 0, movie.movieId ?: 0) }
                )
            }
        }
    }
}
