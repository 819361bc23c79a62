/*
 * Builds the discover screen: a search bar above a three-column grid that holds an optional
 * categories row, a horizontal genre strip and one poster tile per movie. Screen state comes from
 * DiscoverVM's uiState. Search text goes back to the view model as a SearchTextChanged event,
 * while category, genre and movie taps leave through the caller's navigation lambdas. GenreSection
 * draws the genre strip and reports the id and name of the tapped genre.
 */
package com.app.audio.screen.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.commonUI.GenreItem
import com.app.audio.commonUI.HLine
import com.app.audio.commonUI.SearchBar
import com.app.audio.commonUI.VRectImageItem
import com.app.audio.enums.ViewAllType
import com.app.audio.network.model.response.Genre
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.utility.Utility

@Composable
fun DiscoverContent(
    onViewAll: (String, Int, String) -> Unit,
    onAudioDetails: (Int) -> Unit,
    onMenuClicked: () -> Unit,
    onGoPremiumClicked: () -> Unit,
    onCategory: (Int, String) -> Unit,
    vm: DiscoverVM = hiltViewModel()
) {

    // Collecting the flow as Compose state makes the whole screen recompose each time the view
    // model emits a new uiState.
    val uiState by vm.uiState.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient),
        contentAlignment = Alignment.TopStart,
    ) {

        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 0.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            SearchBar(modifier = Modifier.padding(top = 20.dp)) {
                // Every keystroke becomes an event, and any filtered result only reaches the
                // screen through a later uiState emission.
                vm.onEvent(DiscoverContract.Event.SearchTextChanged(it))
            }

            // With exactly three columns, the section items below use GridItemSpan(3) to take a
            // full row instead of one cell.
            LazyVerticalGrid(columns = GridCells.Fixed(3)) {

                // When the flag is false the categories item is never added, so the grid begins
                // with the genre strip.
                if (uiState.isShowCategories) {
                    item(span = {
                        GridItemSpan(3)
                    }) {

                        PopularCategories(uiState.categories) {
                            // A null id becomes -1 and a null name becomes an empty string, so the
                            // callback always gets non-null values.
                            onCategory(it.id ?: -1, it.name ?: "")
                        }
                    }
                }

                item(
                    span = {
                        GridItemSpan(3)
                    }
                ) {
                    // A genre tap opens the view-all list with the Genre type, passing that
                    // genre's id and name.
                    GenreSection(uiState.genres) { id, name ->
                        onViewAll(ViewAllType.Genre.type, id, name)
                    }
                }

                // Each movie takes one cell, so seven movies give rows of three, three and one
                // below the full-width sections.
                items(uiState.movie.size) { index ->
                    val movie = uiState.movie[index]
                    val image: String = movie.image ?: ""
                    // Whether a movie counts as premium comes from its tvod and svod flags, and a
                    // missing image is passed as an empty string.
                    // The poster has no text, so the tile is named after its title.
                    Box(modifier = Modifier.semantics { contentDescription = movie.movieName ?: "" }) {
                        VRectImageItem(uiState.isPremiumUser, Utility().isPremiumContent(movie.tvodEnabled, movie.svodEnabled), image) {
                            // A missing movieId is passed as 0, whereas missing category and genre
                            // ids fall back to -1.
                            onAudioDetails(movie.movieId ?: 0)
                        }
                    }
                }

            }
        }
    }
}

@Composable
fun GenreSection(genres: List<Genre>, onItemClicked: (Int, String) -> Unit) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(20.dp))

            LazyRow() {
                // An empty genre list leaves the row blank, but the spacers and the divider below
                // are still drawn.
                items(genres.size) { index ->
                    val genre = genres[index]
                    GenreItem(genre) {
                        onItemClicked(
                            genre.genreId ?: -1, genre.genreName ?: ""
                        )
                    }
                }
            }

            Spacer(Modifier.height(10.dp))
            HLine()
        }
    }

}
