/*
 * Maps each status of the order-detail response onto the plan screen's state. Loading raises the
 * spinner and an error lowers it. Success lowers it, stores the transaction and sets
 * paymentCompleted.
 */
package com.app.audio.screen.plan

import com.app.audio.network.APIStatus
import com.app.audio.network.Response
import com.app.audio.network.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * The confirmed order's receipt: paymentCompleted opens it on the plan screen.
 */
internal class OrderDetailCollector(private val viewModel: PlanVM) : FlowCollector<Response<Transaction>> {
    override suspend fun emit(value: Response<Transaction>) {
        when (value.status) {
            // Success stores value.data as it comes, so a success without data still sets
            // paymentCompleted, with a null transaction.
            APIStatus.SUCCESS -> viewModel._uiState.update {
                it.copy(isLoading = false, transaction = value.data, paymentCompleted = true)
            }

            APIStatus.ERROR -> viewModel._uiState.update { it.copy(isLoading = false) }
            APIStatus.LOADING -> viewModel._uiState.update { it.copy(isLoading = true) }
        }
    }
}
