/*
 * Shows one movie's reviews in a full-screen list under a header with a back action. State comes
 * from a Hilt-supplied view model. The screen sends the movie id once and redraws the list
 * whenever the state changes.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.Header
import com.app.audio.theme.BlueTheme
import com.app.audio.theme.CholaOTTTheme
import com.app.audio.theme.app_color_1
import com.app.audio.theme.blackColor

@Composable
fun ReviewListContent(
    movieId:Int,
    onBackPressed: () -> Unit,
    vm: ReviewListVM = hiltViewModel()
) {
    // Collecting as state makes the list recompose on each new emission, so rows appear once
    // reviews are loaded.
    val uiState by vm.uiState.collectAsState()
    // Keyed on Unit, this effect runs only on first composition, so a later movieId passed to this
    // screen is not sent again.
    LaunchedEffect(Unit) {
        vm.onEvent(ReviewListContract.Event.MovieIdChanged(movieId))
    }
    BlueTheme()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background (blackColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(Modifier.background(app_color_1),stringResource(R.string.reviews),onBackPressed)
        LazyColumn {
            // Rows are indexed into the current reviews list, and an empty list renders no rows.
            items(uiState.reviews.size) {
                ReviewItem(review = uiState.reviews[it])
            }
        }
    }
}

@Preview
@Composable
fun ReviewListContentPreview() {
    CholaOTTTheme {
    }
}
