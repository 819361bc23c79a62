/*
 * Lays out the Home tab from HomeVM's state: a top bar with premium and profile icons, then one
 * lazy column of sections that all read the same uiState. A loader is drawn over everything while
 * isLoading is set. Picking a category chip sends CategoryChanged to the view model, which reloads
 * the category-bound rows and republishes the state. Most sections are built with the state and
 * callbacks and then invoked with the lazy item scope. Clicks leave this screen through the
 * lambdas passed in.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.theme.backgroundVerticalGradient

/**
 * The Home tab: category chips pick the category the banner, trending and collection rows follow.
 */
@Composable
fun HomeContent(
    onMovieClick: (Int) -> Unit,
    onProfileClick: () -> Unit,
    onCategoryItemClick: (String, Int, String) -> Unit,
    onMovieBasedCategoryItemClick: (Int, String) -> Unit,
    onPremiumClick: () -> Unit,
    addToPlayListMovie: (Int) -> Unit,
    vm: HomeVM = hiltViewModel()
) {
    // The State object itself is kept, not its value, so each section given uiState reads the
    // latest value when it composes or is clicked.
    val uiState = vm.uiState.collectAsState()
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // The premium icon appears only while goPremium is true, which HomeVM sets when no
                // active subscription comes back.
                if (uiState.value.goPremium) {
                    Image(
                        painter = painterResource(R.drawable.premium_icon),
                        contentDescription = stringResource(R.string.subscribe),
                        modifier = Modifier
                            .size(30.dp)
                            .clickable { onPremiumClick() }
                    )
                }
                Image(
                    painter = painterResource(R.drawable.profile_placeholder),
                    contentDescription = stringResource(R.string.profile),
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .size(30.dp)
                        .clickable { onProfileClick() }
                )
            }
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    LazyRow {
                        // The chip's second argument is ignored and only the id is sent. HomeVM
                        // turns a repeated pick of the selected id into no selection.
                        HomeCategoryItemContent(uiState) { id, _ ->
                            vm.onEvent(HomeContract.Event.CategoryChanged(id))
                        }
                    }
                }
                item { HomeBannerSection(onMovieClick, uiState, addToPlayListMovie, context)(this) }
                item { WatchlistSection(onMovieClick, uiState)(this) }
                item { TrendingSection(onMovieClick, uiState, onCategoryItemClick, context)(this) }
                item { RattedMoviesItem(onMovieClick, 0, uiState, onCategoryItemClick, context)(this) }
                item { AdZonesItem(uiState, context)(this) }
                // Collections and by-type rows each add one lazy item per entry. Their counts come
                // from the lists in the current state and grow when those loads finish.
                items(uiState.value.moviesCollections.size) {
                    MoviesCollectionItem(onMovieClick, 0, onCategoryItemClick, uiState)(this, it)
                }
                items(uiState.value.moviesByTypes.size) {
                    MoviesByTypeItem(onMovieClick, 0, uiState)(this, it)
                }
                // The bottom ad pager comes last, after every collection and by-type row.
                item { BottomAdZonesItem(uiState, context)(this) }
            }
        }
        // The loader is drawn after the Column inside the Box, so it sits on top of the content
        // while isLoading is true.
        if (uiState.value.isLoading) {
            APICallLoader()
        }
    }
}
