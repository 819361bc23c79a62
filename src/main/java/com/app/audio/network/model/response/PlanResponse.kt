/*
 * A plain list of plan tabs, each naming its subscriptions.
 */
package com.app.audio.network.model.response

class PlanResponse : ArrayList<PlanGroup>()
