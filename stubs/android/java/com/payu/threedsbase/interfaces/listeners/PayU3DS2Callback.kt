// Stand-in for PayU 3DS2's com.payu.threedsbase.interfaces.listeners.PayU3DS2Callback (the SDK is not served).
package com.payu.threedsbase.interfaces.listeners

/** How the api layer answers a 3DS2 request; PayUViewModel implements it. */
interface PayU3DS2Callback {
    fun generateHash(map: HashMap<String, String>, hashGenerationListener: PayUHashGeneratedListener)

    fun onSuccess(response: Any)

    fun onError(errorCode: Int, errorMessage: String)
}
