/*
 * Renders the top ad zones as a pager row inside a lazy list, with a 10dp gap above it.
 */
package com.app.audio.screen.home

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AdZonesItem(
    private val uiState: State<HomeContract.State>,
    private val context: Context
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Spacer(
            modifier = Modifier
                .height(10.dp)
        )
        // A new AdZoneUrlOpener is built on each recomposition; it resolves the clicked index
        // against adZones when clicked.
        AdPagerItem(
            list = uiState.value.adZones,
            onItemClicked = AdZoneUrlOpener(uiState, context)
        )
    }
}
