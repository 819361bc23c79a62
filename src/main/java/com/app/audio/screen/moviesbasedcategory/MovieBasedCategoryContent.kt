/*
 * Shows a category screen over MovieBasedCategoryVM. The route's id and title are pushed to the
 * view model once. After that, uiState drives the header, one banner item and one
 * HorizontalImageItem row per collection in a single LazyColumn. Taps are only forwarded to the
 * callbacks, with MovieClickForwarder and ViewAllForwarder wrapping them for the rows.
 */
package com.app.audio.screen.moviesbasedcategory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.commonUI.Header
import com.app.audio.commonUI.HomeBanner
import com.app.audio.screen.home.HorizontalImageItem
import com.app.audio.screen.home.MovieClickForwarder
import com.app.audio.screen.home.ViewAllForwarder
import com.app.audio.theme.app_color_1
import com.app.audio.theme.blackColor
import com.app.audio.utility.Utility

@Composable
fun MovieBasedCategoryContent(
    id: Int,
    title: String,
    onBackPressed: () -> Unit,
    onMovieClick: (Int) -> Unit,
    onViewAll: (String, Int, String) -> Unit,
    onAddPlayList: (Int) -> Unit,
    vm: MovieBasedCategoryVM = hiltViewModel()
) {
    val uiState by vm.uiState.collectAsState()
    val context = LocalContext.current
    // The check reads id -1 as nothing set yet. IdChanged is sent before TitleChanged.
    LaunchedEffect(key1 = Unit) {
        // A screen that comes back from details keeps what it loaded.
        if (uiState.id == -1) {
            vm.onEvent(MovieBasedCategoryContract.Event.IdChanged(id))
            vm.onEvent(MovieBasedCategoryContract.Event.TitleChanged(title))
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blackColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title comes from uiState, not the title parameter, so the header shows what the view
        // model holds until TitleChanged is handled.
        Header(Modifier.background(app_color_1), uiState.title, onBackPressed)
        LazyColumn {
            item {
                // onMovieSelector receives a banner index and looks the movie up in
                // uiState.banners at tap time; a banner with a null movieId opens movie 0.
                HomeBanner(
                    bannerList = uiState.banners,
                    onMovieSelector = { onMovieClick(uiState.banners[it].movieId ?: 0) },
                    onShare = { Utility().shareMovie(context, it) },
                    onWatchList = onAddPlayList
                )
            }
            // Rows are read by index over the collection count, each with a 10dp spacer above it,
            // the first included.
            items(uiState.moviesCollections.size) {
                Spacer(modifier = Modifier.height(10.dp))
                HorizontalImageItem(
                    uiState.moviesCollections[it],
                    onItemClicked = MovieClickForwarder(onMovieClick),
                    viewAllClicked = ViewAllForwarder(onViewAll)
                )
            }
        }
    }
}
