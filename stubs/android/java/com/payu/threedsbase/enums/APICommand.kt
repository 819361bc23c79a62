// Stand-in for PayU 3DS2's com.payu.threedsbase.enums.APICommand (the SDK is not served).
package com.payu.threedsbase.enums

/** The step of the 3DS2 flow a result belongs to. */
enum class APICommand {
    BinInfo,
    InitiatePayment,
    AuthorizePayment,
    AuthenticatePayment,
    ChallengeFlow
}
