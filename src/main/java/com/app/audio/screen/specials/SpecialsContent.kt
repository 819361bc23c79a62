/*
 * Shows the Specials tab from SpecialsVM's uiState. It draws a scrolling column with the title
 * row, the banner pager and one horizontal row per movie collection, with a loader over it all
 * while isLoading is true. Taps leave through the three callbacks: a banner or poster passes a
 * movie id to onMovieClick, a row's view-all goes to onCategoryItemClick, and the title row's
 * premium action goes to onPremiumClick.
 */
package com.app.audio.screen.specials

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.app.audio.theme.backgroundVerticalGradient

/**
 * The Specials tab: its banner pager and its collections, each opening its view-all list.
 */
@Composable
fun SpecialsContent(
    onMovieClick: (Int) -> Unit,
    onCategoryItemClick: (String, Int, String) -> Unit,
    onPremiumClick: () -> Unit,
    vm: SpecialsVM = hiltViewModel()
) {
    val uiState by vm.uiState.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                // The second argument is true when either goPremium or upgrade is set, and upgrade
                // is also passed on its own as the third.
                TabTitleRow(stringResource(R.string.specials), uiState.goPremium || uiState.upgrade, uiState.upgrade, onPremiumClick)
            }
            item {
                // The pager reports only the tapped index, and the banner at that index gives the
                // movie id; a banner without one opens id 0.
                HorizontalPagerItem(uiState.banners) { index ->
                    onMovieClick(uiState.banners[index].movieId ?: 0)
                }
            }
            items(uiState.moviesCollections.size) { index ->
                Spacer(modifier = Modifier.height(10.dp))
                HorizontalImageItem(
                    uiState.moviesCollections[index], uiState.isPremiumUser,
                    MovieClickForwarder(onMovieClick), ViewAllForwarder(onCategoryItemClick)
                )
            }
        }
        // This is drawn after the list inside the same Box, so the loader sits on top of it.
        if (uiState.isLoading) {
            APICallLoader()
        }
    }
}
