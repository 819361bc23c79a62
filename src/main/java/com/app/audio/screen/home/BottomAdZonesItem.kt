package com.app.audio.screen.home

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class BottomAdZonesItem(
    private val uiState: State<HomeContract.State>,
    private val context: Context
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Adds a 10dp gap above the pager.
        Spacer(
            modifier = Modifier
                .height(10.dp)
        )
        // The opener is rebuilt on each recomposition. It looks the zone up in bottomAdZones by index
        // when clicked.
        AdPagerItem(
            list = uiState.value.bottomAdZones,
            onItemClicked = BottomAdZoneUrlOpener(uiState, context)
        )
    }
}
