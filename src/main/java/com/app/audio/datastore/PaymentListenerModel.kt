package com.app.audio.datastore

/**
 * The last payment result, stored as JSON: status is the gateway's code (0 on success). The
 * defaults give Gson a no-argument constructor.
 */
data class PaymentListenerModel(
    val isSuccess: Boolean = false,
    val data: String = "",
    val status: Int = 0
)
