/*
 * Holds each gateway's string: RazorPay's contains a space, and Cashfree's differs in case.
 */
package com.app.audio.enums

/**
 * Payment Gateway Enum
 */
enum class PaymentGatewayEnum(val gateway: String) {
    PayU("PayU"),
    Cashfree("CashFree"),
    RazorPay(gateway = "Razor Pay")
}
