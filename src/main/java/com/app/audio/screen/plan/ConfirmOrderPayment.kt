package com.app.audio.screen.plan

import com.app.audio.enums.PaymentGatewayEnum
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.CreateOrderRequest
import com.app.audio.network.model.request.OrderPaymentRequest
import com.app.audio.network.model.response.CreateOrderResponse
import com.app.audio.network.model.response.Subscription
import com.app.audio.utility.Utility
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

/**
 * Records the paid order at the server with the gateway's transaction number, then reads the
 * order back for the receipt.
 */
internal suspend fun confirmOrderPayment(createOrderResponse: CreateOrderResponse, transactionNo: String, vm: PlanVM) {
    val request = createOrderResponse.paymentRequest(transactionNo)
    vm.apiRepository.orderPayment(createOrderResponse.orderNo.toLong(), request).collect { res ->
        when (res.status) {
            APIStatus.SUCCESS -> vm.orderDetails()
            APIStatus.ERROR -> {
                vm._uiState.update { it.copy(isLoading = false) }
                Utility().showToast(vm.context, res.message)
            }
            APIStatus.LOADING -> vm._uiState.update { it.copy(isLoading = true) }
        }
    }
}

/**
 * A subscription order for plan, paid like a ticket order.
 */
internal suspend fun createOrderBody(plan: Subscription, vm: PlanVM) {
    val userId = vm.userPreferencesRepository.profile.firstOrNull()?.userId
    val request = subscriptionOrderRequest(plan, 0, PaymentGatewayEnum.RazorPay.gateway, userId?.toLong() ?: 0)
    vm.apiRepository.createOrder(request, 0).collect(TicketOrderCollector(vm))
}

/**
 * The server's order for a subscription plan, paid through paymentMode; movieId is the title the
 * plan was opened for, or 0.
 */
internal fun subscriptionOrderRequest(plan: Subscription, movieId: Int, paymentMode: String, userId: Long) = CreateOrderRequest(
    bookingStartTime = Utility().currentDateTime,
    bookingEndTime = "",
    couponCode = "",
    discountType = "",
    discountValue = 0.0,
    latitude = 0.0,
    longitude = 0.0,
    movieId = movieId,
    orderCountry = "IN",
    orderDate = Utility().currentDateTime,
    orderQuantity = 1,
    orderRemarks = "",
    orderSource = "ANDROID",
    orderType = "Subscription",
    paymentMode = paymentMode,
    subscriptionId = plan.id ?: 0,
    unitPrice = plan.subValue,
    uom = plan.uom ?: "",
    userId = userId
)

/**
 * The paid order as the server records it, with the gateway's transaction number.
 */
internal fun CreateOrderResponse.paymentRequest(transactionNo: String) = OrderPaymentRequest(
    orderNo = orderNo,
    paidAmount = totalRoundedValue.toString(),
    paymentDate = Utility().currentDateTime,
    paymentMode = paymentMode,
    paymentStatus = "Success",
    paymentTransactionNo = transactionNo,
    totalOrderValue = totalOrderValue.toString(),
    totalRoundedValue = totalRoundedValue.toString(),
    transactionCurrencyCode = transactionCurrencyCode,
    unitPrice = unitPrice.toString()
)
