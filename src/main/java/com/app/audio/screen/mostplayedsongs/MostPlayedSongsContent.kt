/*
 * Shows a full-screen, black-backed column with a header above a padded lazy list of the view
 * model's most-played entries. The lambda passed to Header sends a ClearAll event to the view
 * model, and the back callback is forwarded unchanged. Each list row is drawn by
 * MostPlayedSongItem.
 */
package com.app.audio.screen.mostplayedsongs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.Header
import com.app.audio.theme.CholaOTTTheme
import com.app.audio.theme.app_color_1
import com.app.audio.theme.blackColor

@Composable
fun MostPlayedSongsContent(onBackPressed: () -> Unit, vm: MostPlayedSongsVM = hiltViewModel()) {
    // Recomposes whenever the view model's state flow emits a new State, and the list below is
    // read from that value.
    val uiState by vm.uiState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blackColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(
            modifier = Modifier
                .background(app_color_1),
            stringResource(R.string.clear_all),
            stringResource(R.string.most_played),
            { vm.onEvent(MostPlayedSongsContract.Event.ClearAll) },
            onBackPressed
        )
        LazyColumn(modifier = Modifier.padding(10.dp)) {
            // Rows are built by index over the current list, so an empty list shows only the
            // header.
            items(uiState.mostPlayedSongs.size) {
                MostPlayedSongItem(uiState.mostPlayedSongs[it]) {
                }
            }

        }
    }
}

@Preview
@Composable
fun MostPlayedSongsContentPreview() {
    // The app theme wraps the preview so it renders with the same styling as the app.
    CholaOTTTheme {
        MostPlayedSongsContent(
            onBackPressed = {},

            )
    }
}
