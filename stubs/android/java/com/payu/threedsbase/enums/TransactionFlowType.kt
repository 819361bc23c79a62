// Stand-in for PayU 3DS2's com.payu.threedsbase.enums.TransactionFlowType (the SDK is not served).
package com.payu.threedsbase.enums

/** 3DS2 transaction status values (EMV 3DS transStatus): "Y" frictionless, "C" challenge. */
enum class TransactionFlowType(val value: String) {
    Frictionless("Y"),
    Challenge("C")
}
