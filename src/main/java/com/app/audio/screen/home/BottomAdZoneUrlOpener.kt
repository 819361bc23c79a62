package com.app.audio.screen.home

import android.content.Context
import androidx.compose.runtime.State
import com.app.audio.utility.Utility

class BottomAdZoneUrlOpener(
    private val uiState: State<HomeContract.State>,
    private val context: Context
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Reads the current bottomAdZones at click time, so index must still be in range. A null
        // adTargetUrl does nothing.
        uiState.value.bottomAdZones[index].adTargetUrl?.let { url ->
            Utility().openExternalBrowser(
                context = context, url = url
            )
        }
    }
}
