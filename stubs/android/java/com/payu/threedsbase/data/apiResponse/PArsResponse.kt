// Stand-in for PayU 3DS2's com.payu.threedsbase.data.apiResponse.PArsResponse (the SDK is not served).
package com.payu.threedsbase.data.apiResponse

/** The authentication answer; its status is compared with TransactionFlowType values. */
class PArsResponse(val threeDSTransStatus: String? = null)
