// Stand-in for PayU 3DS2's com.payu.threedsbase.data.apiResponse.BinInfoResponse (the SDK is not served).
package com.payu.threedsbase.data.apiResponse

/** The card range's 3DS message version, e.g. "2.2.0"; null or empty when unknown. */
class BinInfoResponse(val messageVersion: String? = null)
