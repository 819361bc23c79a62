/*
 * Lists the user's favourite titles from FavoriteVM's state, collected as Compose state so the
 * list redraws whenever the view model emits. Each row shows a thumbnail, a name and a bin icon.
 * Tapping the row passes a details route, built from the title's id, to onNavigate, and tapping
 * the bin sends DeleteFavorite for that id. The header's back button calls onBackPressed and its
 * title button sends ClearAll. The list only reflects whatever state the view model publishes
 * next.
 */
package com.app.audio.screen.favourites

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.commonUI.Header
import com.app.audio.navigationGraphs.MovieDetailsGraph
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * The user's favourites with "Clear all"; a title opens its details, its bin removes it.
 */
@Composable
fun FavouritesContent(
    onBackPressed: () -> Unit,
    onNavigate: (String) -> Unit,
    vm: FavoriteVM = hiltViewModel()
) {
    // collectAsState re-reads uiState on each emission, so a deletion appears as soon as the view
    // model publishes a new list.
    val uiState by vm.uiState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient)
    ) {
        // The button labelled from R.string.clear_all is wired through onTitlePressed, so clearing
        // everything happens from the header rather than from each row.
        Header(
            title = stringResource(R.string.your_favourites),
            btnTitle = stringResource(R.string.clear_all),
            onBackPressed = { onBackPressed() },
            onTitlePressed = { vm.onEvent(FavoriteContract.Event.ClearAll) }
        )
        LazyColumn(modifier = Modifier.padding(horizontal = 10.dp)) {
            // Rows are built by index into myFavourite. An empty list renders only the header.
            items(uiState.myFavourite.size) { index ->
                val movie = uiState.myFavourite[index].movie
                // The id prefers the nested movie's movieId, falls back to the favourite entry's
                // own movieId, and is 0 when both are null. For example, a null movie with entry
                // movieId 42 gives 42. The resulting id is used for both navigation and delete.
                val movieId = movie?.movieId ?: uiState.myFavourite[index].movieId ?: 0
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .clickable { onNavigate(MovieDetailsGraph.MovieDetails.getMovieDetailsRoute(movieId)) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null thumbnail leaves the 100x56dp slot blank.
                    AsyncImage(
                        model = movie?.thumbnail,
                        contentDescription = null,
                        modifier = Modifier
                            .width(100.dp)
                            .height(56.dp)
                    )
                    Text(
                        text = movie?.movieName ?: "",
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 10.dp),
                        color = whiteColor,
                        fontFamily = circularStdFontFamily,
                        style = unscaledTextStyle(size = 14.sp)
                    )
                    // The content description joins the remove label with the title's name, so a
                    // screen reader can tell each bin apart.
                    Image(
                        painter = painterResource(R.drawable.delete),
                        contentDescription = "${stringResource(R.string.remove)} ${movie?.movieName ?: ""}",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable { vm.onEvent(FavoriteContract.Event.DeleteFavorite(movieId)) }
                    )
                }
            }
        }
    }
}
