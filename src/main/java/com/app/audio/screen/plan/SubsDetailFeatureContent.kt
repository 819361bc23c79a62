/*
 * Renders one feature row per lazy-list index from subsDetail, read through State; a null feature
 * shows as empty text.
 */
package com.app.audio.screen.plan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class SubsDetailFeatureContent(
    private val uiState: State<PlanContract.State>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        FeatureItem(uiState.value.subsDetail[index].feature ?: "")
    }
}
