package com.app.audio.screen.plan

import com.app.audio.datastore.PaymentListenerModel
import com.app.audio.utility.Utility
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stored payment result belongs to this screen only while it has an order waiting for one; it
 * is then consumed (reset), so no later screen sees it again. Success confirms the order at the
 * server; a failure is shown and the order stays unpaid.
 */
internal class PaymentListenerCollector(private val viewModel: PlanVM) : FlowCollector<PaymentListenerModel?> {
    override suspend fun emit(value: PaymentListenerModel?) {
        if (value == null || viewModel.createOrderResponse == null) return
        viewModel.userPreferencesRepository.resetPaymentListener()
        if (value.isSuccess) {
            viewModel.orderPayment(value.data)
        } else {
            viewModel.createOrderResponse = null
            Utility().showToast(viewModel.context, "Payment failed: " + value.data)
        }
    }
}
