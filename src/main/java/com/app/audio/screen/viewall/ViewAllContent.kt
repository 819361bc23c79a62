/*
 * Shows a three-column poster grid for one view-all list, with the title in a header. The view-all
 * type, id and title arrive as arguments and go to ViewAllVM as events only while its stored type
 * is empty. The list then comes from the view model's state and grows page by page as the last
 * poster is composed. A poster tap passes its movie id to onMovieClick.
 */
package com.app.audio.screen.viewall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.commonUI.Header
import com.app.audio.commonUI.VRectImageItem
import com.app.audio.enums.LoadMoreState
import com.app.audio.theme.app_color_1
import com.app.audio.theme.blackColor
import com.app.audio.utility.Utility

@Composable
fun ViewAllContent(
    viewAllType: String,
    id: Int,
    title: String,
    onBackPressed: () -> Unit,
    onMovieClick: (Int) -> Unit,
    vm: ViewAllVM = hiltViewModel()
) {
    val uiState by vm.uiState.collectAsState()
    // This is keyed on Unit, so the check runs once each time this screen enters composition.
    LaunchedEffect(key1 = Unit) {
        // TitleChanged fetches with the stored type and id, so it goes last; a screen that comes
        // back from details keeps the list it has.
        if (uiState.viewAllType.isEmpty()) {
            vm.onEvent(ViewAllContract.Event.ViewAllTypeChanged(viewAllType))
            vm.onEvent(ViewAllContract.Event.IdChanged(id))
            vm.onEvent(ViewAllContract.Event.TitleChanged(title))
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blackColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(Modifier.background(app_color_1), uiState.title, onBackPressed)
        // Fixed(3) keeps three columns whatever the screen width, and the tiles share that width.
        LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.padding(5.dp)) {
            items(uiState.list.size) {
                val movie = uiState.list[it]
                // The poster has no text, so the tile is named after its title.
                Box(modifier = Modifier.semantics { contentDescription = movie.movieName ?: "" }) {
                    VRectImageItem(
                        image = movie.image ?: "",
                        isPremiumTagVisible = Utility().isPremiumContent(movie.tvodEnabled, movie.svodEnabled)
                    ) {
                        // A movie without an id opens id 0.
                        onMovieClick(movie.movieId ?: 0)
                    }
                }
                // Reaching the last item asks for the next page while the last one was full.
                if (it == uiState.list.lastIndex && vm.loadMoreState == LoadMoreState.IDLE) {
                    // This is keyed on the index, so each new last item asks once, and recomposing
                    // the same last item does not ask again.
                    LaunchedEffect(key1 = it) {
                        vm.onEvent(ViewAllContract.Event.LoadMore)
                    }
                }
            }
        }
    }
}
