/*
 * Collects the view model's UI state as Compose state and redraws the player with the current
 * playlist each time a new state is emitted.
 */
package com.app.audio.screen.player

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.hilt.navigation.compose.hiltViewModel

// Screen UI
@Composable
fun VideoPlayerContent(vm: VideoPlayerVM = hiltViewModel()) {
    val state by vm.uiState.collectAsState()

    Box (contentAlignment = Alignment.TopStart){
        VideoPlayer(state.playList, vm)
    }
}
