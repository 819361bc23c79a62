/*
 * Turns an ad-zone click index into opening that zone's adTargetUrl in an external browser.
 */
package com.app.audio.screen.home

import android.content.Context
import androidx.compose.runtime.State
import com.app.audio.utility.Utility

class AdZoneUrlOpener(
    private val uiState: State<HomeContract.State>,
    private val context: Context
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The zone is looked up at click time, so index must still be in range; a null URL does
        // nothing.
        uiState.value.adZones[index].adTargetUrl?.let { url ->
            Utility().openExternalBrowser(
                context = context, url = url
            )
        }
    }
}
