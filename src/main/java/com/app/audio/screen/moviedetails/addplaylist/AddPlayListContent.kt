/*
 * Shows a screen for picking one of the loaded playlists to add a movie to, with a button to
 * create a new playlist instead. On first composition it sends the movie id and then a load
 * request to the view model. Row taps send the chosen index and Done sends a final event. The
 * screen renders from the view model's collected state, shows a loader while loading, and goes
 * back once the state reports the playlist was added.
 */
package com.app.audio.screen.moviedetails.addplaylist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.BorderButton
import com.app.audio.commonUI.Header
import com.app.audio.theme.CholaOTTTheme
import com.app.audio.theme.app_color_3
import com.app.audio.theme.backgroundVerticalGradient

@Composable
fun AddPlayListContent(movieId: Int, onBackPressed: () -> Unit, onCreatePlayList: () -> Unit,viewModel: AddPlayListVM = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsState()
    // Seeded from uiState.selectedIndex only on first composition; remember has no key, so later
    // changes to that state value do not reset it, and only row taps update it after that.
    var selectedIndex by remember { mutableIntStateOf(uiState.selectedIndex) }

    // Keyed on Unit, so both events go out once, in this order, while the composable stays in
    // composition; a later change to movieId does not resend them.
    LaunchedEffect(Unit) {
        viewModel.onEvent(AddPlayListContract.Event.MovieIdChanged(movieId))
        viewModel.onEvent(AddPlayListContract.Event.CallPlayListAPI)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient), contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(null, stringResource(R.string.add_watchlist)) {
                onBackPressed()
            }

            Column(
                modifier = Modifier.padding(10.dp, 20.dp, 10.dp, 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                BorderButton(stringResource(R.string.create_watchlist), selectedColor = app_color_3) {
                    onCreatePlayList()
                }

                Spacer(modifier = Modifier.height(10.dp))
                LazyColumn {
                    // One row per playlist entry, addressed by position; a tap moves the local
                    // highlight and also reports the same index to the view model.
                    items(uiState.playList.size) { index ->
                        AddPlayListItem(
                            index,
                            selectedIndex,
                            uiState.playList[index],
                            onClick = {
                                selectedIndex = index
                                viewModel.onEvent(AddPlayListContract.Event.AddPlayListChanged(index))
                            }
                        )
                    }

                    // Done is the last list item, so it scrolls with the playlists rather than
                    // staying fixed on screen.
                    item {
                        Spacer(modifier = Modifier.height(20.dp))
                        AppButton(stringResource(R.string.done)) {
                            viewModel.onEvent(AddPlayListContract.Event.OnDone)
                        }
                        Spacer(modifier = Modifier.height(40.dp))

                    }
                }
            }

        }

    }
    // Emitted after the main content whenever isLoading is true.
    if (uiState.isLoading) {
        APICallLoader()
    }
    if (uiState.isPlayListAdded) {
        // Enters composition once isPlayListAdded turns true and runs onBackPressed a single time;
        // the Unit key keeps recompositions from calling it again while the flag stays true.
        LaunchedEffect(Unit) {
            onBackPressed()
        }
    }
}

@Preview(device = Devices.PIXEL_7)
@Composable
fun AddPlayListContentPreview() {
    CholaOTTTheme {
        // Uses movie id 1 and no-op callbacks for both navigation actions.
        AddPlayListContent(1,{},{})
    }
}
