// Stand-in for PayU 3DS2's com.payu.threedsui.SdkUiInitializer (the SDK is not served): holds the api layer and the merchant callback.
package com.payu.threedsui

/**
 * What PayUViewModel reads: the api layer that talks to the 3DS2 service and the merchant's
 * callback that gets the outcome. Both are set by whoever starts a 3DS2 flow (no app code does).
 */
object SdkUiInitializer {
    @Volatile
    var apiLayer: ThreeDS2ApiLayer? = null

    @Volatile
    var callback: SdkUiCallback? = null
}
