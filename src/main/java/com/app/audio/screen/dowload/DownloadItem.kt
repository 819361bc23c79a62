/*
 * Draws one downloaded episode as a full-width row: a play icon, the episode's name above its file
 * size, and a delete icon. Tapping the row calls onPlay. The delete icon has its own clickable,
 * which handles taps on the icon and calls onDelete.
 */
package com.app.audio.screen.dowload

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.audio.R
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.theme.textColor_2
import com.app.audio.theme.whiteColor
import com.app.audio.utility.fileSize

/** One downloaded episode: its name and file size, with play and delete. */
@Composable
fun DownloadItem(movie: MovieEpisode, onPlay: () -> Unit, onDelete: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onPlay).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(R.drawable.play_white), stringResource(R.string.play), Modifier.size(32.dp))
        // weight(1f) gives the text column whatever width is left after both icons, which keeps
        // the delete icon at the right edge.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(text = movie.name.orEmpty(), color = whiteColor)
            // The size line comes from calling fileSize on the stored path. A null path passes an
            // empty string to it.
            Text(text = movie.filePath.orEmpty().fileSize(), color = textColor_2)
        }
        Image(painterResource(R.drawable.delete), stringResource(R.string.remove), Modifier.size(28.dp).clickable(onClick = onDelete))
    }
}
