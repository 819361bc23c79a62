/*
 * Holds the gateway screen's state in one StateFlow and drives a payment in steps. At start it
 * loads the stored subscription and the gateway list, and it begins watching the stored payment
 * result. DoPayment records the gateway and creates an order at the server. A created order is
 * kept in createOrderResponse, and its checkout is opened on the activity from UpdateActivity. The
 * watched result then either confirms the order and fetches its detail, or drops the order and
 * shows a toast. UpdateActivity must come before DoPayment, or no checkout opens.
 */
package com.app.audio.screen.plan

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.PaymentGatewayEnum
import com.app.audio.network.APIStatus
import com.app.audio.network.model.response.CreateOrderResponse
import com.app.audio.network.model.response.PaymentGateway
import com.app.audio.network.repository.APIRepository
import com.app.audio.utility.Utility
import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.core.api.CFSession
import com.payu.threedsbase.data.CardData
import com.payu.threedsbase.interfaces.listeners.PayUHashGeneratedListener
import com.payu.threedsui.SdkUiCallback
import com.payu.threedsui.SdkUiInitializer
import com.payu.threedsui.ThreeDS2ApiLayer
import com.payu.threedsui.viewmodel.PayUViewModel
import com.razorpay.Checkout
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Pays for the subscription the plan screen stored: an order for it is created at the server with
 * the chosen gateway, that gateway's checkout is started, and its stored result (MainActivity's
 * callbacks) confirms the order and brings the receipt, or is shown as a failure.
 */
@HiltViewModel
class PaymentGatewaysViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), PaymentGatewaysContract {

    /**
     * Every change goes through update, which retries on contention, so several collectors
     * changing different fields do not overwrite each other's changes.
     */
    private val _uiState = MutableStateFlow(PaymentGatewaysContract.State())
    val uiState: StateFlow<PaymentGatewaysContract.State> = _uiState.asStateFlow()

    /**
     * This is the order that is waiting for a gateway result. It is set when an order is created
     * and cleared when a result fails. paymentListener ignores every result while it is null.
     */
    private var createOrderResponse: CreateOrderResponse? = null

    init {
        viewModelScope.launch {
            // first() reads only the selection stored when the view model starts, so a later
            // change is not picked up here. A null selection keeps the default state.
            userPreferencesRepository.selectedSubscription.first()?.let { subscription ->
                _uiState.update { it.copy(subscription = subscription) }
            }
        }
        // Both start collecting at once. Results that arrive before any order exists are skipped
        // without being reset.
        paymentGateways()
        paymentListener()
    }

    override fun onEvent(event: PaymentGatewaysContract.Event) {
        when (event) {
            is PaymentGatewaysContract.Event.UpdateActivity -> _uiState.update { it.copy(activity = event.activity) }
            is PaymentGatewaysContract.Event.DoPayment -> {
                // The gateway is recorded in state, and the same object then supplies the order's
                // gateway name and picks the checkout to open.
                _uiState.update { it.copy(paymentGateway = event.payment) }
                createOrder(event.payment)
            }
        }
    }

    private fun paymentGateways() {
        viewModelScope.launch {
            apiRepository.paymentGateways().collect { res ->
                when (res.status) {
                    APIStatus.SUCCESS -> _uiState.update {
                        // A success without a list becomes an empty list, so the state never holds
                        // a null gateway list.
                        it.copy(isLoading = false, paymentGateways = res.data ?: ArrayList())
                    }
                    APIStatus.ERROR -> _uiState.update { it.copy(isLoading = false) }
                    APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
                }
            }
        }
    }

    private fun createOrder(gateway: PaymentGateway) {
        viewModelScope.launch {
            // The request takes the subscription and movieId current when this coroutine runs. A
            // missing user id becomes 0, and a gateway without a name sends an empty string.
            val subscription = _uiState.value.subscription
            val userId = userPreferencesRepository.profile.first().userId
            val request = subscriptionOrderRequest(subscription, _uiState.value.movieId, gateway.name ?: "", userId?.toLong() ?: 0)
            apiRepository.createOrder(request, _uiState.value.movieId).collect { res ->
                when (res.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update { it.copy(isLoading = false) }
                        res.data?.let {
                            // The order is stored before the checkout opens, so any gateway answer
                            // finds it waiting. A success without data stores nothing and opens no
                            // checkout.
                            createOrderResponse = it
                            startPayment(gateway, it)
                        }
                    }
                    APIStatus.ERROR -> {
                        _uiState.update { it.copy(isLoading = false) }
                        // The error toast shows the server's own message.
                        Utility().showToast(context, res.message)
                    }
                    APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
                }
            }
        }
    }

    /**
     * Starts the checkout of the gateway by its name (PaymentGatewayEnum); each answers through
     * MainActivity (Razorpay, Cashfree) or the PayU callback into the stored payment result.
     */
    private fun startPayment(gateway: PaymentGateway, order: CreateOrderResponse) {
        // Without an activity, nothing opens, although the order was already created and stored.
        val activity = _uiState.value.activity ?: return
        // A gateway name that matches none of the three cases starts no checkout.
        when (gateway.name) {
            PaymentGatewayEnum.RazorPay.gateway -> {
                val checkout = Checkout()
                checkout.setKeyID("YOUR_RAZORPAY_KEY_ID")
                // The options carry the order's currency, its gateway order id (empty when absent)
                // and the total times 100; for example, a rounded total of 499 is sent as 49900.
                val options = JSONObject()
                options.put("name", "OTT Plus")
                options.put("currency", order.transactionCurrencyCode)
                options.put("order_id", order.pgOrderId ?: "")
                // Amount in the smallest currency unit
                options.put("amount", order.totalRoundedValue * 100)
                checkout.open(activity, options)
            }
            PaymentGatewayEnum.Cashfree.gateway -> {
                // The session uses pgOrderId as the payment session id and orderNo as the order
                // id.
                val session = CFSession.CFSessionBuilder()
                    .setPaymentSessionID(order.pgOrderId ?: "")
                    .setOrderId(order.orderNo)
                    .build()
                CFPaymentGatewayService.getInstance().doPayment(activity, session)
            }
            PaymentGatewayEnum.PayU.gateway -> {
                // The API layer and the callback are set on the SDK's shared initializer before
                // the flow starts, so this flow's outcome reaches PayUResult.
                SdkUiInitializer.apiLayer = ThreeDS2ApiLayer()
                SdkUiInitializer.callback = PayUResult()
                PayUViewModel(context as Application).initialise3DSFlow(activity, CardData())
            }
        }
    }

    /**
     * PayU's outcome, stored like MainActivity stores the other gateways' results.
     */
    private inner class PayUResult : SdkUiCallback {
        override fun generateHash(map: HashMap<String, String>, hashGenerationListener: PayUHashGeneratedListener) {}
        /**
         * Success stores 0 and failure stores -1. A cancel stores 5 with a fixed message, and an
         * SDK error keeps its own code and message. On success the response text later becomes the
         * transaction number.
         */
        override fun onPaymentSuccess(response: Any) = save(true, response.toString(), 0)
        override fun onPaymentFailure(response: Any) = save(false, response.toString(), -1)
        override fun onPaymentCancel(isTxnInitiated: Boolean) = save(false, "Payment cancelled", 5)
        override fun onError(errorCode: Int, errorMessage: String) = save(false, errorMessage, errorCode)

        private fun save(isSuccess: Boolean, data: String, code: Int) {
            // The save runs in viewModelScope, so a callback that arrives after the view model is
            // cleared saves nothing.
            viewModelScope.launch { userPreferencesRepository.savePaymentListener(isSuccess, data, code) }
        }
    }

    /**
     * The stored payment result is this screen's only while its order waits for one; it is then
     * consumed (reset), so no later screen sees it again.
     */
    private fun paymentListener() {
        viewModelScope.launch {
            userPreferencesRepository.paymentListener.collect { result ->
                val order = createOrderResponse
                // A result is handled only when both it and a pending order exist; otherwise it
                // returns without resetting.
                if (result == null || order == null) return@collect
                userPreferencesRepository.resetPaymentListener()
                if (result.isSuccess) {
                    // The stored data is sent as the transaction number that confirms the order.
                    orderPayment(order, result.data)
                } else {
                    // Dropping the order means later results are ignored until DoPayment creates a
                    // new one.
                    createOrderResponse = null
                    Utility().showToast(context, "Payment failed: " + result.data)
                }
            }
        }
    }

    private fun orderPayment(order: CreateOrderResponse, transactionNo: String) {
        viewModelScope.launch {
            val request = order.paymentRequest(transactionNo)
            apiRepository.orderPayment(order.orderNo.toLong(), request).collect { res ->
                when (res.status) {
                    // Success does not clear isLoading here; the statuses of orderDetail do.
                    APIStatus.SUCCESS -> orderDetail(order)
                    APIStatus.ERROR -> {
                        _uiState.update { it.copy(isLoading = false) }
                        Utility().showToast(context, res.message)
                    }
                    APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
                }
            }
        }
    }

    private fun orderDetail(order: CreateOrderResponse) {
        viewModelScope.launch {
            // The receipt is fetched by movieOrderId rather than orderNo. Its success turns
            // paymentCompleted on together with the returned transaction.
            apiRepository.orderDetail(order.movieOrderId).collect { res ->
                when (res.status) {
                    APIStatus.SUCCESS -> _uiState.update {
                        it.copy(isLoading = false, transaction = res.data, paymentCompleted = true)
                    }
                    APIStatus.ERROR -> _uiState.update { it.copy(isLoading = false) }
                    APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
                }
            }
        }
    }
}
