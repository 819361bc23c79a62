// Stand-in for the api layer of PayU 3DS2 (SdkUiInitializer.apiLayer; the SDK is not served): answers as an unavailable service.
package com.payu.threedsui

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.payu.threedsbase.data.CardData
import com.payu.threedsbase.interfaces.listeners.PayU3DS2Callback

/**
 * The 3DS2 service cannot be reached here, so every request is answered the way an unavailable
 * service answers: status [SERVICE_UNAVAILABLE] with a message, never a success. Requests that
 * answer through a [PayU3DS2Callback] get onError on the main thread.
 */
class ThreeDS2ApiLayer(
    val isFallbackAllowed: Boolean = false,
    val isAuthenticationOnly: Boolean = false,
    val paymentParams: PaymentParams? = PaymentParams()
) {

    fun initialise3DSService(activity: Activity): SdkResponse = unavailable()

    fun extractDeviceDetails(cardData: CardData): SdkResponse = unavailable()

    fun authorizePayment(callback: PayU3DS2Callback) {
        Handler(Looper.getMainLooper()).post {
            callback.onError(SERVICE_UNAVAILABLE, UNAVAILABLE_MESSAGE)
        }
    }

    fun logData(event: String, message: String) {
        Log.d(TAG, "$event: $message")
    }

    /** Ends the flow: forgets what the flow recorded on [paymentParams]. */
    fun clean() {
        paymentParams?.setThreeDSVersion(null)
    }

    private fun unavailable() = SdkResponse(SERVICE_UNAVAILABLE, null, UNAVAILABLE_MESSAGE)

    companion object {
        const val SERVICE_UNAVAILABLE = 503
        const val UNAVAILABLE_MESSAGE = "3DS2 service unavailable"
        private const val TAG = "ThreeDS2ApiLayer"
    }
}
