// Stand-in for the merchant callback type of PayU 3DS2's SdkUiInitializer.callback (the SDK is not served).
package com.payu.threedsui

import com.payu.threedsbase.interfaces.listeners.PayUHashGeneratedListener

/** The outcome of a 3DS2 flow as PayUViewModel reports it to the merchant. */
interface SdkUiCallback {
    fun generateHash(map: HashMap<String, String>, hashGenerationListener: PayUHashGeneratedListener)

    fun onPaymentSuccess(response: Any)

    fun onPaymentFailure(response: Any)

    fun onPaymentCancel(isTxnInitiated: Boolean)

    fun onError(errorCode: Int, errorMessage: String)
}
