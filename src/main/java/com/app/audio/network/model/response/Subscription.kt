/*
 * Describes a subscription plan as a response model, holding its prices, tax, duration, display
 * colors and labels, and a nested list of SubsDetail entries.
 */
package com.app.audio.network.model.response

/**
 * Every property defaults to null, so an instance can be built from any subset of fields;
 * lastUpdateLogin is typed Any? and has no fixed type.
 */
data class Subscription(
    val active: String? = null,
    val createdBy: String? = null,
    val createdOn: String? = null,
    val description: String? = null,
    val id: Int? = null,
    val lastUpdateLogin: Any? = null,
    val modifiedBy: String? = null,
    val modifiedOn: String? = null,
    val name: String? = null,
    val ordering: Int? = null,
    val promoColor: String? = null,
    val promoLabel: String? = null,
    val subDuration: Int? = null,
    val subGroupId: Int? = null,
    val subUsdValue: Double? = null,
    val subValue: Double? = null,
    val subsBackgroundColor: String? = null,
    val subsDetails: List<SubsDetail>? = null,
    val subsKey: String? = null,
    val taxPct: Int? = null,
    val taxType: String? = null,
    val uom: String? = null,
    val versionNumber: Int? = null
)
