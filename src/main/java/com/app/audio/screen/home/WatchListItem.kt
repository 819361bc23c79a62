/*
 * Renders the continue-watching row: a heading with no view-all link, a 5 dp gap, then a
 * horizontally scrolling list of HRectImageItem cards. Each card takes its URL from the movie's
 * thumbnail. A card is flagged premium only for a non-premium user whose movie Utility marks as
 * premium from its tvod and svod flags. A tap passes the movie to onItemClicked.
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
import com.app.audio.commonUI.HRectImageItem
import com.app.audio.network.model.response.Movie
import com.app.audio.utility.Utility

@Composable
fun WatchListItem(
    movies: List<Movie>,
    isPremiumUser: Boolean = false,
    onItemClicked: (Movie) -> Unit,
    viewAllClicked: () -> Unit,
) {
    HeadingItem(title = stringResource(R.string.continue_watching), hasViewAll = false) {
    }
    Spacer(modifier = Modifier.height(5.dp))
    LazyRow {
        items(movies.size) { pos ->
            val isPremium =
                !isPremiumUser && Utility().isPremiumContent(
                    movies[pos].tvodEnabled,
                    movies[pos].svodEnabled
                )

            HRectImageItem(
                isPremium = isPremium, url = movies[pos].thumbnail ?: ""
            ) {
                onItemClicked(movies[pos])
            }
        }
    }
}
