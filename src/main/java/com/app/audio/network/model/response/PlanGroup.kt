package com.app.audio.network.model.response

/**
 * One plan tab: its name and the subscriptions offered under it.
 */
data class PlanGroup(
    val name: String? = null,
    val subscriptions: List<Subscription>? = null
)
