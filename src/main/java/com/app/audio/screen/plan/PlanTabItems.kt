/*
 * Builds one plan tab per lazy-list index from a fixed state snapshot; a tab is highlighted when
 * its index equals selectedPlanPosition.
 */
package com.app.audio.screen.plan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class PlanTabItems(
    private val uiState: PlanContract.State,
    private val onTabSelected: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // A null plan name shows as empty text, and the click lambda is remembered per callback
        // and index, so it is rebuilt only when either changes.
        TabItem(
            uiState.plans[index].name ?: "",
            isSelected = index == uiState.selectedPlanPosition,
            remember(onTabSelected, index) {
                { onTabSelected(index) }
            }
        )
    }
}
