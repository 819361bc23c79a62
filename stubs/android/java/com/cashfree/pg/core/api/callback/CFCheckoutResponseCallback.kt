// Stand-in for Cashfree's com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback (the SDK is not served).
package com.cashfree.pg.core.api.callback

import com.cashfree.pg.core.api.utils.CFErrorResponse

/** The result of a Cashfree checkout, implemented by MainActivity. */
interface CFCheckoutResponseCallback {
    fun onPaymentVerify(orderID: String)

    fun onPaymentFailure(cfErrorResponse: CFErrorResponse, orderID: String)
}
