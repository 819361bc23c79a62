/*
 * Holds one page of active subscription orders. The outer class wraps a content list with paging
 * metadata: page number, page size, element counts, total pages and first/last flags. Each
 * ActiveSubscription item nests the ordering user and the subscription plan. Built with no
 * arguments, it gives an empty content list, zero counts, and first and last both false, so an
 * empty page is not marked as the last one.
 */
package com.app.audio.network.model.response

/**
 * Every field is nullable even where a default is given, so readers must null-check all of them.
 */
data class ActiveSubscriptionResponse(
    val content: List<ActiveSubscription>? = listOf(),
    val empty: Boolean? = false,
    val first: Boolean? = false,
    val last: Boolean? = false,
    val number: Int? = 0,
    val numberOfElements: Int? = 0,
    val pageable: Pageable? = null,
    val size: Int? = 0,
    val sort: SortX? = null,
    val totalElements: Int? = 0,
    val totalPages: Int? = 0
) {
    /**
     * One order record, with every field defaulting to null so absent values stay null. Several
     * fields are typed Any?, so their shape is not fixed here and a reader must check the runtime
     * type before using them. Amounts are Double and dates are plain Strings that are never
     * parsed. upgradeEnabled is a String, not a Boolean, so it must be compared as text.
     */
    data class ActiveSubscription(
        val altLocationId: Any? = null,
        val bookingEndTime: String? = null,
        val bookingStartTime: String? = null,
        val capturedStatus: Any? = null,
        val cityId: Any? = null,
        val conversionType: String? = null,
        val countryId: Any? = null,
        val couponCode: String? = null,
        val createdBy: String? = null,
        val createdOn: String? = null,
        val discountPercentage: Any? = null,
        val discountType: String? = null,
        val discountValue: Any? = null,
        val functionalCurrencyCode: String? = null,
        val handlingFee: Double? = null,
        val lastUpdateLogin: Any? = null,
        val latitude: Double? = null,
        val locationId: Any? = null,
        val longitude: Double? = null,
        val modifiedBy: String? = null,
        val modifiedOn: String? = null,
        val movieId: Int? = null,
        val movieOrderId: Int? = null,
        val optLocationId: Any? = null,
        val orderCountry: String? = null,
        val orderDate: String? = null,
        val orderMovie: Movie? = null,
        val orderNo: String? = null,
        val orderQuantity: Int? = null,
        val orderRemarks: String? = null,
        val orderSource: String? = null,
        val orderType: String? = null,
        val orderUser: OrderUser? = null,
        val paidAmount: Double? = null,
        val paymentDate: String? = null,
        val paymentMode: String? = null,
        val paymentStatus: String? = null,
        val paymentTransactionNo: String? = null,
        val pgOrderId: String? = null,
        val serverHash: Any? = null,
        val stateId: Any? = null,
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
        val subsDtls:SubDetails? = null,
        val upgradeEnabled:String? = null,
        val toSubscriptionId:Int? = null
    ) {
        // The user who placed the order. The image name and path are Any? and need a type check
        // before use.
        data class OrderUser(
            val firstName: String? = null,
            val userId: Int? = null,
            val userImageName: Any? = null,
            val userImagePath: Any? = null,
            val username: String? = null
        )
        // The subscription plan tied to the order. subDuration is an Int with no unit fixed by
        // this class.
        data class SubDetails(
            val description: String? = null,
            val id: Int? = null,
            val name: String? = null,
            val subDuration: Int? = null,
            val subsKey: String? = null
        )
    }
}
