/*
 * Backs the subscription-plan screen and the pay-per-view ticket purchase, keeping all screen data
 * in one immutable state flow that the UI observes. On construction it starts loading plans and
 * listening to payment results from preferences; each flow is handed to a collector object that
 * receives this view model and can write its internal state. UI actions arrive through onEvent and
 * mostly copy new values into the state. A ticket purchase runs from OnBuyTicket through order
 * creation, then startPayment, orderPayment and orderDetails, and the last two need
 * createOrderResponse to be set first.
 */
package com.app.audio.screen.plan

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.model.request.CreateOrderRequest
import com.app.audio.network.model.response.CreateOrderResponse
import com.app.audio.network.model.response.Subscription
import com.app.audio.network.repository.APIRepository
import com.app.audio.utility.Utility
import com.razorpay.Checkout
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import org.json.JSONObject

/**
 * Its fields are internal so the collector classes, which are given this instance, can read the
 * context and repositories and update the state.
 */
@HiltViewModel
class PlanVM @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val apiRepository: APIRepository,
    internal val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), PlanContract {

    internal val _uiState = MutableStateFlow(PlanContract.State())
    val uiState = _uiState.asStateFlow()

    /**
     * Read by orderPayment and orderDetails, which both do nothing while it is null.
     */
    var createOrderResponse: CreateOrderResponse? = null


    /**
     * Both coroutines run on viewModelScope and are cancelled when the view model is cleared.
     */
    init {
        getAllPlan()
        paymentListener()
    }

    override fun onEvent(event: PlanContract.Event) {
        when (event) {
            is PlanContract.Event.MovieKeyChanged -> {
                _uiState.update {
                    it.copy(
                        movieId = event.movieId
                    )
                }
                // The movie fetch reads movieId from the state, so the id must be stored first.
                getMovies()
            }

            is PlanContract.Event.OnPlanChanged -> {
                _uiState.update {
                    it.copy(
                        selectedSubscriptionPosition = event.position
                    )
                }

                // The event position must be a valid index into the current subscription list, or
                // this throws IndexOutOfBoundsException.
                _uiState.update {
                    it.copy(
                        subsDetail = _uiState.value.subscription[event.position].subsDetails
                            ?: ArrayList()
                    )
                }
            }

            is PlanContract.Event.UpdateActivity -> {
                _uiState.update {
                    it.copy(
                        activity = event.activity
                    )
                }
            }

            is PlanContract.Event.OnTabChanged -> {
                _uiState.update {
                    it.copy(
                        selectedPlanPosition = event.position
                    )
                }

                // A null subscription list becomes empty and the selection goes back to 0. Details
                // are replaced only when the new tab has subscriptions, so otherwise the previous
                // details stay.
                val subscriptions = _uiState.value.plans[event.position].subscriptions
                _uiState.update {
                    it.copy(
                        subscription = subscriptions ?: ArrayList(),
                        selectedSubscriptionPosition = 0
                    )
                }
                if (!subscriptions.isNullOrEmpty()) {
                    _uiState.update {
                        it.copy(
                            subsDetail = subscriptions[0].subsDetails ?: ArrayList()
                        )
                    }
                }
            }

            is PlanContract.Event.OnSubscribe -> {
                // getOrNull makes an empty list or a stale position a silent no-op.
                val selectedSubscription = _uiState.value.subscription.getOrNull(
                    _uiState.value.selectedSubscriptionPosition
                )
                selectedSubscription?.let {
                    // The success flag is raised only after the save finishes.
                    viewModelScope.launch {
                        userPreferencesRepository.saveSelectedSubscription(it)
                        _uiState.update { state ->
                            state.copy(isPaymentSuccess = true)
                        }
                    }
                }
            }

            is PlanContract.Event.OnBuyTicket -> {
                createTicketOrder()
            }
            is PlanContract.Event.Reset -> {
                // Clears the success flag so the UI does not react to the same success twice.
                _uiState.update {
                    it.copy(
                        isPaymentSuccess = false
                    )
                }
            }
        }
    }

    private fun getAllPlan() {
        viewModelScope.launch {
            apiRepository.getAllPlan().collect(AllPlanCollector(this@PlanVM))
        }
    }

    private fun createOrder(plan: Subscription) {
        viewModelScope.launch {
            createOrderBody(plan, this@PlanVM)
        }
    }

    private fun createTicketOrder() {
        viewModelScope.launch {
            val endOfDay24Hours = Utility().add24hours
            // With no stored profile, userId is null and the request is sent with userId 0.
            val userId = userPreferencesRepository.profile.firstOrNull()?.userId
            // unitPrice comes from the movie in state, so it reflects whatever the movie fetch has
            // stored by now.
            val createOrderRequest = CreateOrderRequest(
                bookingStartTime = Utility().yesterdayDateTime,
                bookingEndTime = endOfDay24Hours,
                couponCode = "",
                discountType = "",
                discountValue = 0.0,
                latitude = 0.0,
                longitude = 0.0,
                movieId = _uiState.value.movieId,
                orderCountry = "IN",
                orderDate = Utility().currentDateTime,
                orderQuantity = 1,
                orderRemarks = "",
                orderSource = "ANDROID",
                orderType = "PayPerView",
                paymentMode = "Razor Pay",
                subscriptionId = 0,
                unitPrice = _uiState.value.movie.ticketRate,
                uom = "Nos",
                userId = userId?.toLong() ?: 0,
            )

            apiRepository.createOrder(createOrderRequest, _uiState.value.movieId)
                .collect(TicketOrderCollector(this@PlanVM))
        }
    }

    fun startPayment(
        pgOrderId: String?,
        totalPrice: Double
    ) {
        // Blocks the calling thread until the profile flow emits its first value.
        val profile = runBlocking {
            userPreferencesRepository.getProfile().first()
        }
        val checkout = Checkout()

        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID")
        // Checkout expects the smallest unit, so 499.0 rupees becomes 49900.0 paise.
        val subValue = totalPrice
        // Amount in the smallest currency unit
        val value = subValue * 100
        try {
            val options = JSONObject()
            options.put("name", "OTT Plus")
            options.put("description", "OTT Plus")
            options.put("theme.color", "#DFB361")
            options.put("currency", "INR")
            options.put("order_id", pgOrderId ?: 0)
            options.put("amount", value)
            // Lets the checkout retry a failed payment up to 4 times.
            val retryObj = JSONObject();
            retryObj.put("enabled", true);
            retryObj.put("max_count", 4);
            options.put("retry", retryObj);

            // Prefills the checkout with the stored email and mobile.
            val prefill = JSONObject()
            prefill.put("email", profile.emailId)
            prefill.put("contact", profile.mobile)
            options.put("prefill", prefill)

            // The checkout opens only if an activity was supplied through UpdateActivity.
            // Otherwise nothing is shown.
            _uiState.value.activity?.let { checkout.open(it, options) }
        } catch (e: Exception) {
            // Any exception raised while building the options or opening the checkout is reported
            // to the user as a toast.
            Utility().showToast(context, "Error in payment: " + e.message)
            e.printStackTrace()
        }
    }

    private fun paymentListener() {
        viewModelScope.launch {
            // Payment results come back through preferences and are handled by the collector, not
            // as a return value of startPayment.
            userPreferencesRepository.getPaymentListener().collect(
                PaymentListenerCollector(this@PlanVM)
            )
        }
    }

    fun orderPayment(transactionNo: String) {
        // The call works from the order saved earlier and does nothing if no order was created.
        createOrderResponse?.let {
            viewModelScope.launch {
                confirmOrderPayment(it, transactionNo, this@PlanVM)
            }
        }
    }

    fun orderDetails() {
        createOrderResponse?.let {
            viewModelScope.launch {
                // Looks up the order by the movieOrderId of the saved order response.
                apiRepository.orderDetail(it.movieOrderId)
                    .collect(OrderDetailCollector(this@PlanVM))
            }
        }
    }

    private fun getMovies() {
        viewModelScope.launch {
            // Fetches the movie for the id stored in state; the collector receives the results.
            apiRepository.movies(_uiState.value.movieId).collect(
                MoviesCollector(this@PlanVM)
            )
        }
    }
}
