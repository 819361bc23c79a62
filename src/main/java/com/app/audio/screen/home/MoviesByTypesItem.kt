/*
 * Renders one title of the by-type list as a heading without "View all", followed by a horizontal
 * row of episode thumbnails. Every tile opens the same title by its movieId, not the individual
 * episode.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.audio.network.model.response.MoviesByType

/**
 * One title of the by-type list: its name, then its episodes; any tile opens the title.
 */
@Composable
fun MoviesByTypesItem(moviesByType: MoviesByType, onMovieDetails: (Int) -> Unit) {
    Spacer(modifier = Modifier.height(10.dp))
    HeadingItem(title = moviesByType.movieName ?: "", hasViewAll = false) {}
    Spacer(modifier = Modifier.height(5.dp))
    LazyRow {
        // A null episode list gives zero tiles, leaving just the heading.
        items(moviesByType.episodes?.size ?: 0) {
            val episode = moviesByType.episodes?.get(it)
            // A missing episode thumbnail falls back to the title's image, then to an empty
            // string. A null movieId opens id 0.
            ImageItem(episode?.thumbnail ?: moviesByType.image ?: "") {
                onMovieDetails(moviesByType.movieId ?: 0)
            }
        }
    }
}
