/*
 * Handles each status of a create-order response for the plan screen. Loading raises the spinner,
 * and an error lowers it and shows the server message. Success lowers it, stores the order on the
 * view model and opens payment with its gateway order id and rounded total.
 */
package com.app.audio.screen.plan

import com.app.audio.network.APIStatus
import com.app.audio.network.Response
import com.app.audio.network.model.response.CreateOrderResponse
import com.app.audio.utility.Utility
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * A created order is kept on the view model, whose payment listener confirms it, and its payment
 * is started.
 */
internal class TicketOrderCollector(private val viewModel: PlanVM) : FlowCollector<Response<CreateOrderResponse>> {
    override suspend fun emit(value: Response<CreateOrderResponse>) {
        when (value.status) {
            APIStatus.SUCCESS -> {
                viewModel._uiState.update { it.copy(isLoading = false) }
                // A success without data lowers the spinner but stores no order and starts no
                // payment.
                value.data?.let {
                    viewModel.createOrderResponse = it
                    viewModel.startPayment(it.pgOrderId, it.totalRoundedValue)
                }
            }

            APIStatus.ERROR -> {
                viewModel._uiState.update { it.copy(isLoading = false) }
                Utility().showToast(viewModel.context, value.message)
            }

            APIStatus.LOADING -> viewModel._uiState.update { it.copy(isLoading = true) }
        }
    }
}
