/*
 * Immutable data class holding one order's fields: booking time window, coordinates, movie,
 * quantity, payment mode and user.
 */
package com.app.audio.network.model.request

/**
 * Coupon, discount and remarks fields take any type; only unitPrice may be null.
 */
data class CreateOrderRequest(
    val bookingStartTime: String,
    val bookingEndTime: String,
    val couponCode: Any,
    val discountType: Any,
    val discountValue: Any,
    val latitude: Double,
    val longitude: Double,
    val movieId: Int,
    val orderCountry: String,
    val orderDate: String,
    val orderQuantity: Int,
    val orderRemarks: Any,
    val orderSource: String,
    val orderType: String,
    val paymentMode: String,
    val subscriptionId: Int,
    val unitPrice: Double?,
    val uom: String,
    val userId: Long
)
