// Stand-in for Razorpay's com.razorpay.Checkout (its classes are not served): billing answers unpaid.
package com.razorpay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

/**
 * No payment can be made here. [open] answers the activity (when it is a
 * [PaymentResultListener]) on the main thread with onPaymentError([PAYMENT_UNAVAILABLE], ...).
 * Only a test may change that, with [answerPaidForTest], for the next [open] alone.
 */
class Checkout {

    private var keyId: String? = null

    fun setKeyID(keyId: String) {
        this.keyId = keyId
    }

    fun open(activity: Activity, options: JSONObject) {
        val listener = activity as? PaymentResultListener ?: return
        val paidId = nextPaidAnswer.getAndSet(null)
        Handler(Looper.getMainLooper()).post {
            if (paidId != null) {
                listener.onPaymentSuccess(paidId)
            } else {
                val order = options.optString("order_id", "")
                listener.onPaymentError(
                    PAYMENT_UNAVAILABLE,
                    "Payment not made: billing is not available here" +
                        (if (order.isNotEmpty()) " (order $order)" else "") +
                        (if (keyId.isNullOrEmpty()) ", no key set" else "")
                )
            }
        }
    }

    companion object {
        /** The error code of the unpaid answer. */
        const val PAYMENT_UNAVAILABLE = 2

        private val nextPaidAnswer = AtomicReference<String?>(null)

        /** Test hook only: the next [open] answers paid with [paymentId]. No app code calls it. */
        @JvmStatic
        fun answerPaidForTest(paymentId: String) {
            nextPaidAnswer.set(paymentId)
        }
    }
}
