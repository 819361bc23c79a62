/*
 * Holds the result of one payment for an order, identified by orderNo and paymentTransactionNo.
 */
package com.app.audio.network.model.response

/**
 * No field is nullable or has a default, so each value must be supplied at construction.
 */
data class OrderPaymentResponse(
    val paymentTransactionNo: String,
    val paidAmount: Double,
    val paymentDate: String,
    val paymentMode: String,
    val paymentStatus: String,
    val orderNo: String
)
