/*
 * Shows one home-screen collection as a heading with a view-all action, then a horizontally
 * scrolling row of poster tiles, one per movie. A null collection name falls back to "", a null id
 * to 0, and a null movie list gives an empty row.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.audio.commonUI.VRectImageItem
import com.app.audio.network.model.response.MCollectionGetAllResponse
import com.app.audio.network.model.response.Movie
import com.app.audio.utility.Utility

@Composable
fun HorizontalImageItem(
    data: MCollectionGetAllResponse.Content,
    isPremiumUser: Boolean = false,
    onItemClicked: (Movie) -> Unit, viewAllClicked: (Int, String) -> Unit,
) {
    HeadingItem(data.name ?: ""){
        viewAllClicked(data.id ?: 0, data.name ?: "")
    }
    Spacer(modifier = Modifier.height(5.dp))
    LazyRow() {
        // The item count is the movie list's size, so a null list yields zero items and the item
        // lambda never runs.
        items(data.movie?.size ?: 0) {
            val movie = data.movie?.get(it)
            // The premium tag shows only for non-premium users whose movie Utility marks premium
            // from its tvod/svod flags; for a premium user the && short-circuits, so Utility is
            // never called.
            VRectImageItem(
                image = movie?.image ?: "",
                isPremiumTagVisible = !isPremiumUser &&
                    Utility().isPremiumContent(
                        movie?.tvodEnabled,
                        movie?.svodEnabled
                    )
            ) {
                // A null list entry still draws a tile with an empty image, but tapping it does
                // nothing.
                movie?.let { clickedMovie ->
                    onItemClicked(clickedMovie)
                }
            }
        }
    }
}
