/*
 * Renders one home-screen row: a trending heading whose view-all action calls viewAllClicked, a 5
 * dp gap, then a horizontally scrolling list with one VRectImageItem card per movie. A card is
 * flagged premium only when the user is not premium and Utility judges the movie's tvod and svod
 * flags to be premium content. Tapping a card passes that movie to onItemClicked.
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
import com.app.audio.commonUI.VRectImageItem
import com.app.audio.network.model.response.Movie
import com.app.audio.utility.Utility

@Composable
fun TrendingNowItem(
    movies: List<Movie>,
    isPremiumUser: Boolean = false,
    onItemClicked: (Movie) -> Unit,
    viewAllClicked: () -> Unit,
) {
    HeadingItem(title = stringResource(R.string.trending)) {
        viewAllClicked()
    }
    Spacer(modifier = Modifier.height(5.dp))
    LazyRow {
        items(movies.size) { pos ->
            val isPremium =
                !isPremiumUser && Utility().isPremiumContent(
                    movies[pos].tvodEnabled,
                    movies[pos].svodEnabled
                )
            VRectImageItem(
                isPremium = isPremium,
                url = movies[pos].image ?: ""
            ) {
                onItemClicked(movies[pos])
            }

        }
    }
}
