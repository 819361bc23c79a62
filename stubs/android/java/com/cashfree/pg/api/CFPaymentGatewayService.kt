// Stand-in for Cashfree's com.cashfree.pg.api.CFPaymentGatewayService (the SDK is not served): keeps the checkout callback, answers unpaid.
package com.cashfree.pg.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.exception.CFException
import com.cashfree.pg.core.api.utils.CFErrorResponse

/**
 * MainActivity registers its result callback here; [doPayment] answers unpaid through it
 * (onPaymentFailure on the main thread): no payment can be made here.
 */
class CFPaymentGatewayService private constructor() {

    @Volatile
    private var checkoutCallback: CFCheckoutResponseCallback? = null

    @Throws(CFException::class)
    fun setCheckoutCallback(callback: CFCheckoutResponseCallback) {
        checkoutCallback = callback
    }

    fun doPayment(context: Context, cfSession: CFSession) {
        val callback = checkoutCallback ?: return
        Handler(Looper.getMainLooper()).post {
            callback.onPaymentFailure(
                CFErrorResponse("Payment not made: billing is not available here"), cfSession.orderId
            )
        }
    }

    companion object {
        private val instance = CFPaymentGatewayService()

        @JvmStatic
        fun getInstance(): CFPaymentGatewayService = instance
    }
}
