// Stand-in for Cashfree's com.cashfree.pg.core.api.CFSession (the SDK is not served): the order a checkout is for.
package com.cashfree.pg.core.api

/** The server's payment session and order the checkout pays; built with [CFSessionBuilder]. */
class CFSession private constructor(val paymentSessionID: String, val orderId: String) {

    class CFSessionBuilder {
        private var paymentSessionID = ""
        private var orderId = ""

        fun setPaymentSessionID(paymentSessionID: String) = apply { this.paymentSessionID = paymentSessionID }

        fun setOrderId(orderId: String) = apply { this.orderId = orderId }

        fun build() = CFSession(paymentSessionID, orderId)
    }
}
