// Stand-in for Razorpay's com.razorpay.PaymentResultListener (its classes are not served).
package com.razorpay

/** Implemented by the activity that opens [Checkout]; it gets the checkout's answer. */
interface PaymentResultListener {
    fun onPaymentSuccess(razorpayPaymentID: String)

    fun onPaymentError(code: Int, response: String)
}
