package com.app.audio.screen.home

import android.content.Context
import androidx.compose.runtime.State
import com.app.audio.utility.Utility

class AdZones1UrlOpener(
    private val uiState: State<HomeContract.State>,
    private val context: Context
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Reads the current adZones1 at click time, so index must still be in range. A null
        // adTargetUrl does nothing.
        uiState.value.adZones1[index].adTargetUrl?.let { url ->
            Utility().openExternalBrowser(
                context = context, url = url
            )
        }
    }
}
