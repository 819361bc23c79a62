/*
 * Renders one subscription plan row per index, marking it selected when its index equals
 * selectedSubscriptionPosition.
 */
package com.app.audio.screen.plan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class SubscriptionItemContent(
    private val uiState: State<PlanContract.State>,
    private val viewModel: PlanVM,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        PlanItem(
            planInfo = uiState.value.subscription[index],
            isSelected = index == uiState.value.selectedSubscriptionPosition
        ) {
            // Clicking sends the row index to the view model; the highlight moves only when
            // selectedSubscriptionPosition in uiState changes.
            viewModel.onEvent(PlanContract.Event.OnPlanChanged(index))
        }
    }
}
