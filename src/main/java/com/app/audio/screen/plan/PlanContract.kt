/*
 * Defines the plan screen's contract: the events the view sends through onEvent, and the single
 * immutable State it renders, replaced by copy on each change.
 */
package com.app.audio.screen.plan

import android.app.Activity

import com.app.audio.enums.FVODStatus
import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.PlanGroup
import com.app.audio.network.model.response.SubsDetail
import com.app.audio.network.model.response.Subscription
import com.app.audio.network.model.response.Transaction

interface PlanContract {
    /**
     * Event is sealed, so a when in onEvent can cover all seven cases without an else branch.
     */
    sealed class Event {
        /**
         * The movie id from MovieKeyChanged is the same value that State keeps as movieId.
         */
        data class MovieKeyChanged(val movieId: Int) : Event()
        data class OnPlanChanged(val position: Int) : Event()
        data class UpdateActivity(val activity: Activity) : Event()
        data class OnTabChanged(val position: Int) : Event()
        object OnSubscribe : Event()
        object OnBuyTicket : Event()
        object Reset : Event()
    }

    /**
     * Until a movie is loaded (the menu opens the screen with movie id 0, which names none) the
     * default movie offers subscriptions only, so the plans show.
     */
    data class State(
        val movieId: Int = 0,
        val movie: Movie = Movie(svodEnabled = FVODStatus.Yes.status),
        val plans: List<PlanGroup> = ArrayList(),
        val subscription: List<Subscription> = ArrayList(),
        val subsDetail: List<SubsDetail> = ArrayList(),
        val selectedPlanPosition: Int = 0,
        val selectedSubscriptionPosition: Int = 0,
        val activity: Activity? = null,
        val isPaymentSuccess: Boolean = false,
        val paymentCompleted: Boolean = false,
        val isLoading: Boolean = false,
        val transaction: Transaction? = null
    )

    /**
     * This is the only entry point from the view; every user action arrives here as an Event
     * value.
     */
    fun onEvent(event: Event)
}
