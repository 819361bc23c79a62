/*
 * Shows the user's playlists in one scrolling list under a header, with a delete icon on every
 * row. Tapping a playlist name expands or collapses it. Its titles then appear directly beneath it
 * in a dimmer colour, and tapping a title navigates to that title's details route. Delete actions
 * are passed to PlayListVM as events, and the list is redrawn from vm.uiState. A loader is drawn
 * over the list while isLoading is set.
 */
package com.app.audio.screen.playlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.Header
import com.app.audio.navigationGraphs.MovieDetailsGraph
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha65
import com.app.audio.theme.whiteColor

/**
 * The user's playlists: a tap on a name opens it to show its titles; a title opens its details.
 */
@Composable
fun PlayListContent(
    onBackPressed: () -> Unit,
    onNavigate: (String) -> Unit,
    vm: PlayListVM = hiltViewModel()
) {
    val uiState by vm.uiState.collectAsState()
    // Holds a single playlist id. Tapping the open playlist sets it back to null, and tapping
    // another playlist replaces it, so at most one playlist is expanded at a time.
    var openedId by remember { mutableStateOf<Int?>(null) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient)
    ) {
        Header(null, stringResource(R.string.my_watchlist)) {
            onBackPressed()
        }
        LazyColumn(modifier = Modifier.padding(horizontal = 10.dp)) {
            // Every playlist adds its own row item, followed by its title items when it is
            // expanded, so the titles sit right under their playlist in the same list.
            uiState.playList.forEach { playList ->
                item {
                    // A null name shows as an empty row label, and a null id sends
                    // DeletePlayList(0).
                    PlayListRow(
                        playList.name ?: "",
                        whiteColor,
                        { openedId = if (openedId == playList.id) null else playList.id },
                        { vm.onEvent(PlayListContract.Event.DeletePlayList(playList.id ?: 0)) }
                    )
                }
                if (openedId == playList.id) {
                    // A null movie collection becomes an empty list, so an expanded playlist with
                    // no titles adds no items. The list gives items(size) positional access.
                    val movies = playList.movie.orEmpty().toList()
                    items(movies.size) { index ->
                        val movie = movies[index]
                        // Title rows use whiteAlpha65 so they can be told apart from the playlist
                        // rows. A null movieId navigates to the details route for 0.
                        PlayListRow(
                            movie.movieName ?: "",
                            whiteAlpha65,
                            { onNavigate(MovieDetailsGraph.MovieDetails.getMovieDetailsRoute(movie.movieId ?: 0)) },
                            {
                                // Removing a title sends both the playlist id and the movie id,
                                // with 0 for either one when it is null.
                                vm.onEvent(
                                    PlayListContract.Event.DeleteMovieFromPlayList(playList.id ?: 0, movie.movieId ?: 0)
                                )
                            }
                        )
                    }
                }
            }
        }
    }
    // Placed after the Column in the same composable, so the loader draws on top of the list
    // rather than inside it.
    if (uiState.isLoading) {
        APICallLoader()
    }
}

/**
 * Only the text is clickable, not the whole row. weight(1f) gives the name all remaining width and
 * keeps the 20dp delete icon at the end. The icon's description joins the remove string with the
 * row's name, so screen readers can tell one delete icon from another.
 */
@Composable
private fun PlayListRow(name: String, color: androidx.compose.ui.graphics.Color, onClick: () -> Unit, onRemove: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = name,
            modifier = Modifier
                .weight(1f)
                .clickable { onClick() },
            color = color,
            fontFamily = circularStdFontFamily,
            style = unscaledTextStyle(size = 14.sp)
        )
        Image(
            painter = painterResource(R.drawable.delete),
            contentDescription = "${stringResource(R.string.remove)} $name",
            modifier = Modifier
                .size(20.dp)
                .clickable { onRemove() }
        )
    }
}
