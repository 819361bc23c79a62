package com.app.audio.screen.dowload

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.theme.plusJakartaSansFontFamily

/**
 * A downloaded episode with play and delete; used by DownloadContent and LibraryContent.
 */
@Composable
fun DownloadItem(movie: MovieEpisode, onPlay: () -> Unit, onDelete: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = movie.thumbnail,
            contentDescription = null,
            placeholder = painterResource(R.drawable.placeholder_horizontal),
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .size(width = 96.dp, height = 54.dp)
                .clip(RoundedCornerShape(5.dp))
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = movie.name ?: "",
            color = Color.White,
            fontSize = 13.sp,
            fontFamily = plusJakartaSansFontFamily,
            modifier = Modifier.weight(1f)
        )
        Image(
            painter = painterResource(R.drawable.play),
            contentDescription = stringResource(R.string.play),
            modifier = Modifier
                .size(24.dp)
                .clickable { onPlay() }
        )
        Spacer(modifier = Modifier.width(10.dp))
        Image(
            painter = painterResource(R.drawable.delete),
            contentDescription = stringResource(R.string.remove),
            modifier = Modifier
                .size(20.dp)
                .clickable { onDelete() }
        )
    }
}
