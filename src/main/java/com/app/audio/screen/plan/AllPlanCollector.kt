/*
 * Applies each response of the all-plans request to PlanVM's shared _uiState. LOADING and ERROR
 * only set isLoading. SUCCESS also replaces the plans and resets both selections to 0.
 */
package com.app.audio.screen.plan

import com.app.audio.network.APIStatus
import com.app.audio.network.Response
import com.app.audio.network.model.response.PlanResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * The plans arrive with the first tab selected, as OnTabChanged(0) would leave them.
 */
internal class AllPlanCollector(private val viewModel: PlanVM) : FlowCollector<Response<PlanResponse>> {
    override suspend fun emit(value: Response<PlanResponse>) {
        when (value.status) {
            APIStatus.SUCCESS -> viewModel._uiState.update {
                val plans = value.data ?: ArrayList()
                // The subscriptions and subsDetail come from the first plan and its first
                // subscription. With no plans, each list is empty while both positions still read
                // 0.
                val subscriptions = plans.firstOrNull()?.subscriptions ?: ArrayList()
                it.copy(
                    isLoading = false,
                    plans = plans,
                    selectedPlanPosition = 0,
                    subscription = subscriptions,
                    selectedSubscriptionPosition = 0,
                    subsDetail = subscriptions.firstOrNull()?.subsDetails ?: ArrayList()
                )
            }

            APIStatus.ERROR -> viewModel._uiState.update { it.copy(isLoading = false) }
            APIStatus.LOADING -> viewModel._uiState.update { it.copy(isLoading = true) }
        }
    }
}
