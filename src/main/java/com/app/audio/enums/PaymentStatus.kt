/*
 * Maps paid and none to the "1" and "0" strings held in status.
 */
package com.app.audio.enums

enum class PaymentStatus(val status: String) {
    Paid("1"),
    None("0")
}
