/*
 * Builds the library screen, with a header, a three-tab selector, an item count with a clear-all
 * action and a lazy list whose rows depend on the selected tab. State comes from the view model's
 * uiState flow. Every user action goes back to the view model as a LibraryContract.Event.
 * Navigation happens only through the callbacks passed in. A loader is drawn over the screen while
 * a call is in progress.
 */
package com.app.audio.screen.library

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.LibraryHeader
import com.app.audio.commonUI.TabMenuControl
import com.app.audio.screen.dowload.DownloadItem
import com.app.audio.theme.BlackTheme
import com.app.audio.theme.CholaOTTTheme
import com.app.audio.theme.blackColor
import com.app.audio.theme.plusJakartaSansFontFamily

@Composable
fun LibraryContent(
    onAudioDetails: (Int) -> Unit,
    onMenuClicked: () -> Unit,
    onGoPremiumClicked: () -> Unit,
    onPlay: () -> Unit,
    vm: LibraryVM = hiltViewModel()
) {
    // Each new emission of the state flow recomposes the screen, so every branch below reads the
    // current snapshot.
    val uiState by vm.uiState.collectAsState()
    if (uiState.isMoveToPlayer) {
        // The effect is keyed on Unit, so it runs once each time this branch enters composition,
        // not on every recomposition. ResetUIState is sent before onPlay.
        LaunchedEffect(key1 = Unit) {
            vm.onEvent(LibraryContract.Event.ResetUIState)
            onPlay()
        }
    }
    BlackTheme()
    // The list is rebuilt on each recomposition, and its labels follow the current locale because
    // they come from string resources.
    val list = listOf(
        stringResource(id = R.string.my_watchlist).uppercase(),
        stringResource(id = R.string.downloads).uppercase(),
        stringResource(id = R.string.history).uppercase()
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blackColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LibraryHeader(
            stringResource(id = R.string.library),
            uiState.goPremium,
            onMenuClicked = onMenuClicked,
            onGoPremiumClicked = onGoPremiumClicked
        )
        TabMenuControl(
            modifier = Modifier.padding(10.dp),
            list = list
        ) {
            vm.onEvent(LibraryContract.Event.OnTabChanged(it))
        }
        // The count text reads uiState.count, while the ClearAll event is left to the view model
        // to apply to whatever the current tab holds.
        ItemCountAndClearAll(uiState) { vm.onEvent(LibraryContract.Event.ClearAll) }
        Spacer(modifier = Modifier.height(10.dp))
        LazyColumn {
            // The selected tab is compared with each LibraryTab value's tab field. If no branch
            // matches, no items are emitted and the list stays empty.
            when (uiState.selectedTab) {
                LibraryTab.MyPlayList.tab -> {
                    items(count = uiState.playList.size) {
                        PlayListItem(
                            playList = uiState.playList[it],
                            onItemPlayAll = {
                                vm.onEvent(LibraryContract.Event.PlayAll(uiState.playList[it].id ?: 0))
                            },
                            onItemDelete = {
                                vm.onEvent(LibraryContract.Event.DeletePlayList(it))
                            }, onMediaDelete = { playListId, movieId ->
                                vm.onEvent(
                                    LibraryContract.Event.DeleteMovieFromPlayList(
                                        playListId,
                                        movieId
                                    )
                                )
                            })
                    }
                }

                LibraryTab.History.tab -> {
                    items(count = uiState.history.size) {
                        val item = uiState.history[it]
                        LibraryItem(media = item, onItemClicked = {
                            onAudioDetails(item.movieId ?: -1)
                        })
                    }
                }

                LibraryTab.Downloads.tab -> {
                    items(count = uiState.downloads.size) {
                        val item = uiState.downloads[it]
                        DownloadItem(movie = item, onPlay = {
                            vm.onEvent(LibraryContract.Event.OnPlayDownload(it))
                        }, onDelete = {
                            vm.onEvent(LibraryContract.Event.OnDeleteDownload(item))
                        })
                    }
                }
            }
        }
    }
    // The loader comes after the Column, so it is placed over the content rather than replacing
    // it.
    if (uiState.isLoading)
        APICallLoader()
}

@Composable
fun ItemCountAndClearAll(uiState: LibraryContract.State, onClearAll: () -> Unit) {
    Row(
        modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = "${uiState.count} ${if (uiState.count <= 1) "Item" else "Items"}",
            color = Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = plusJakartaSansFontFamily,
            textAlign = TextAlign.Start
        )
        // The weighted spacer takes all remaining width, which pushes the clear-all label to the
        // row's end.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(id = R.string.clear_all),
            modifier = Modifier.clickable { onClearAll() },
            color = Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = plusJakartaSansFontFamily,
            textAlign = TextAlign.Start
        )
    }
}

@Preview(showBackground = true)
@Composable
fun LibraryContentPreview() {
    CholaOTTTheme {

    }
}
