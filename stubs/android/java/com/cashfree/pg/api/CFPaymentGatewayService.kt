// Stand-in for Cashfree's com.cashfree.pg.api.CFPaymentGatewayService (the SDK is not served): keeps the checkout callback.
package com.cashfree.pg.api

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.exception.CFException

/**
 * The app only registers its result callback here (MainActivity.onCreate); nothing in the app
 * starts a Cashfree payment, so no payment is ever made and the callback is only kept.
 */
class CFPaymentGatewayService private constructor() {

    @Volatile
    private var checkoutCallback: CFCheckoutResponseCallback? = null

    @Throws(CFException::class)
    fun setCheckoutCallback(callback: CFCheckoutResponseCallback) {
        checkoutCallback = callback
    }

    companion object {
        private val instance = CFPaymentGatewayService()

        @JvmStatic
        fun getInstance(): CFPaymentGatewayService = instance
    }
}
