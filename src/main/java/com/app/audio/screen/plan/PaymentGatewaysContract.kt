/*
 * Sets the contract between a payment-gateway screen and its handler: the screen sends an Event
 * through onEvent, either handing over its Activity or picking a gateway to pay with, and reads
 * State.
 */
package com.app.audio.screen.plan

import android.app.Activity

import com.app.audio.network.model.response.PaymentGateway
import com.app.audio.network.model.response.Subscription
import com.app.audio.network.model.response.Transaction

interface PaymentGatewaysContract {
    sealed class Event {
        data class UpdateActivity(val activity: Activity) : Event()
        data class DoPayment(val payment: PaymentGateway): Event()
    }

    /**
     * Every field has a default, so State() starts with movieId 0, no gateways, not loading,
     * payment not completed, and null transaction, activity and chosen gateway.
     */
    data class State(
        val movieId: Int = 0,
        val paymentGateways: List<PaymentGateway> = ArrayList(),
        val subscription: Subscription = Subscription(),
        val isLoading: Boolean = false,
        val paymentCompleted: Boolean = false,
        val transaction: Transaction? = null,
        val activity: Activity? = null,
        val paymentGateway: PaymentGateway? = null
    )

    fun onEvent(event: Event)
}
