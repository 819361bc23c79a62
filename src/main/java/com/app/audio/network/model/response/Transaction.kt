/*
 * Holds one order record as plain data with no logic of its own, with a Movie and a SubDetails
 * object nested inside. Values are kept as given: dates, discounts and statuses are strings, while
 * amounts and coordinates are Doubles.
 */
package com.app.audio.network.model.response

/**
 * Every property is nullable and defaults to null, so any subset can be supplied and each read
 * needs a null check. Being a data class, equality and copy cover every property, including
 * orderMovie and subsDtls.
 */
data class Transaction(
    val bookingEndTime: String? = null,
    val bookingStartTime: String? = null,
    val capturedStatus: String? = null,
    val conversionType: String? = null,
    val couponCode: String? = null,
    val createdBy: String? = null,
    val createdOn: String? = null,
    val discountPercentage: String? = null,
    val discountType: String? = null,
    val discountValue: String? = null,
    val functionalCurrencyCode: String? = null,
    val lastUpdateLogin: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val modifiedBy: String? = null,
    val modifiedOn: String? = null,
    val movieId: Int? = null,
    val movieOrderId: Int? = null,
    val orderCountry: String? = null,
    val orderDate: String? = null,
    val orderMovie: Movie? = null,
    val orderNo: String? = null,
    val orderQuantity: Int? = null,
    val orderRemarks: String? = null,
    val orderSource: String? = null,
    val orderType: String? = null,
    val paidAmount: Double? = null,
    val paymentDate: String? = null,
    val paymentMode: String? = null,
    val paymentStatus: String? = null,
    val paymentTransactionNo: String? = null,
    val subscriptionId: Int? = null,
    val taxPercentage: Double? = null,
    val totalOrderValue: Double? = null,
    val totalRoundedValue: Double? = null,
    val totalTaxValue: Double? = null,
    val transactionCurrencyCode: String? = null,
    val unitPrice: Double? = null,
    val uom: String? = null,
    val userId: Int? = null,
    val versionNumber: Int? = null,
    val subsDtls: SubDetails? = null,
) {
    // As a nested, non-inner class, it holds no reference to an enclosing Transaction and is named
    // Transaction.SubDetails from outside.
    data class SubDetails(
        val description: String? = null,
        val id: Int? = null,
        val name: String? = null,
        val subDuration: Int? = null,
        val subsKey: String? = null,
    )
}
