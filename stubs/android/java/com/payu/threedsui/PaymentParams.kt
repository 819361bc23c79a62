// Stand-in for the payment parameters PayU 3DS2's api layer carries (the SDK is not served).
package com.payu.threedsui

/** The payment's parameters; PayUViewModel only records the card's 3DS message version. */
class PaymentParams {
    private var version: String? = null

    /** The 3DS message version recorded for this payment, if any. */
    val threeDSVersion: String?
        get() = version

    fun setThreeDSVersion(version: String?) {
        this.version = version
    }
}
