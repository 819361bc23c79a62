/*
 * Shows the downloads screen: it collects the view model's UI state and lists each download with
 * play and delete actions, plus a clear-all button in the header. Every tap becomes a
 * DownloadContract event sent to the view model. When the state sets isMoveToPlayer, the screen
 * first resets that state and then calls onPlay to move to the player.
 */
package com.app.audio.screen.dowload

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.hilt.navigation.compose.hiltViewModel

import com.app.audio.R
import com.app.audio.commonUI.Header
import com.app.audio.theme.backgroundVerticalGradient

@Composable
fun DownloadContent(
    onBackPressed:()->Unit,
    onPlay:()->Unit,
    vm:DownloadVM = hiltViewModel()
) {
    val state by vm.uiState.collectAsState()

    // Navigate to the player once, then clear the flag so it does not fire again
    if (state.isMoveToPlayer){
        // Keyed on Unit, the effect starts only once while it stays in composition, so
        // recompositions with the flag still true do not call onPlay again.
        LaunchedEffect(key1 = Unit) {
            vm.onEvent(DownloadContract.Event.ResetUIState)
            onPlay()
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(backgroundVerticalGradient), contentAlignment = Alignment.TopStart){
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            Header(title = stringResource(R.string.downloads), btnTitle = stringResource(R.string.clear_all), onBackPressed = {onBackPressed()}, onTitlePressed = {vm.onEvent(DownloadContract.Event.DeleteAll)})
            LazyColumn(){
                // Builds one row per download, and the index it is used to read that row's item.
                items(state.downloads.size){
                    val item = state.downloads[it]
                    DownloadItem(movie = item, onPlay = {vm.onEvent(DownloadContract.Event.OnPlay(it))}, onDelete = {vm.onEvent(DownloadContract.Event.OnDelete(item))})
                }
            }
        }

    }

}
