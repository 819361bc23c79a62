/*
 * Shows a heading labelled with the top-10 string and a 5 dp gap, then a horizontally scrolling
 * row with one ranked thumbnail per movie in the list. Tapping the heading calls viewAllClicked,
 * and tapping a thumbnail passes that Movie to onItemClicked.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.audio.R
import com.app.audio.commonUI.RankImageView
import com.app.audio.network.model.response.Movie

@Composable
fun RattedItem(
    list: List<Movie>,
    isPremiumUser:Boolean = false,
    onItemClicked: (Movie) -> Unit,
    viewAllClicked:() -> Unit
) {
    HeadingItem(
        title = stringResource(R.string.top_10),
        onClick = viewAllClicked
    )
    Spacer(modifier = Modifier.height(5.dp))
    LazyRow{
        items(count = list.count()) {
            val movie : Movie = list[it]
            // The rank label is the 1-based position, so index 0 shows "1" and index 9 shows "10".
            RankImageView(
                movie.thumbnail ?: "",
                (it+1).toString(),
                isPremiumUser,
                clicked = {
                    onItemClicked(movie)
                }
            )
        }
    }

}
