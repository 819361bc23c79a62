package com.app.audio.network.model.response

/**
 * name matches a PaymentGatewayEnum gateway ("PayU", "CashFree", "Razor Pay"); image is the logo
 * URL.
 */
data class PaymentGateway(
    val image: String? = null,
    val name: String? = null
)
