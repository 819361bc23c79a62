/*
 * Shows the TV tab from TVVM: a title row, a Live TV button, the TV banner pager and the
 * collection rows, with a loader over them while loading. Tapping Live TV asks the view model to
 * start the channel. Once its state reports isPlaying, an effect resets the state and calls onPlay
 * to move to the player. The title is the current movie's name, or the plain TV label when it has
 * none.
 */
package com.app.audio.screen.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.TabTitleRow
import com.app.audio.screen.home.HorizontalImageItem
import com.app.audio.screen.home.HorizontalPagerItem
import com.app.audio.screen.home.MovieClickForwarder
import com.app.audio.screen.home.ViewAllForwarder
import com.app.audio.theme.app_color_1
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.whiteColor

/**
 * The TV tab: the live channel, which plays through the stored play list, then the TV banners and
 * collections.
 */
@Composable
fun TVContent(
    onMovieClick: (Int) -> Unit,
    onCategoryItemClick: (String, Int, String) -> Unit,
    onPremiumClick: () -> Unit,
    onPlay: () -> Unit,
    vm: TVVM = hiltViewModel()
) {
    val uiState by vm.uiState.collectAsState()

    // The play list is saved before isPlaying turns true, so the player finds it.
    if (uiState.isPlaying) {
        // This is keyed on Unit, so it runs each time this block enters composition with isPlaying
        // true. ResetUIState goes out before onPlay leaves the screen, and the block leaves
        // composition only when isPlaying turns false.
        LaunchedEffect(key1 = Unit) {
            vm.onEvent(TVContract.Event.ResetUIState)
            onPlay()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                TabTitleRow(uiState.movie.movieName ?: stringResource(R.string.tv),
                    uiState.noSubscription || uiState.showSubscribe, uiState.showSubscribe, onPremiumClick)
            }
            item {
                Text(
                    text = stringResource(R.string.live_tv),
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .clip(RoundedCornerShape(18.dp))
                        .background(app_color_1)
                        .clickable { vm.playLiveTV() }
                        .padding(horizontal = 15.dp, vertical = 8.dp),
                    color = whiteColor
                )
            }
            item {
                Spacer(modifier = Modifier.height(10.dp))
                // The spacer shares the banner's item, so the gap stays above the pager. A banner
                // without a movie id opens id 0.
                HorizontalPagerItem(uiState.banner) { index ->
                    onMovieClick(uiState.banner[index].movieId ?: 0)
                }
            }
            items(uiState.collections.size) { index ->
                Spacer(modifier = Modifier.height(10.dp))
                HorizontalImageItem(
                    uiState.collections[index], uiState.isSubscribed,
                    MovieClickForwarder(onMovieClick), ViewAllForwarder(onCategoryItemClick)
                )
            }
        }
        // This is drawn last in the Box, so it covers the list.
        if (uiState.isLoading) {
            APICallLoader()
        }
    }
}
