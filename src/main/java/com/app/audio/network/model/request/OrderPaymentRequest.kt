/*
 * Bundles ten payment details for one order, with every field, amounts and dates included, typed
 * as String.
 */
package com.app.audio.network.model.request

/**
 * Because no field has a default or a numeric type, callers must format each amount and date as
 * text.
 */
data class OrderPaymentRequest(
    val orderNo:String,
    val paidAmount: String,
    val paymentDate: String,
    val paymentMode: String,
    val paymentStatus: String,
    val paymentTransactionNo: String,
    val totalOrderValue: String,
    val totalRoundedValue: String,
    val transactionCurrencyCode: String,
    val unitPrice: String
)
