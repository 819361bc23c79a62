// Stand-in for the result type of PayU 3DS2's api-layer calls (the SDK is not served).
package com.payu.threedsui

/** status 0 is success (with [result]); any other status comes with [errorMessage]. */
class SdkResponse(
    val status: Int,
    val result: Any? = null,
    val errorMessage: String? = null
)
