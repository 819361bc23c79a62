/*
 * Defines the profile screen's only event, a load request, and its state, whose profile defaults
 * to Profile().
 */
package com.app.audio.screen.profile

import com.app.audio.network.model.response.Profile

interface ProfileContract {
    fun onEvent(event: Event)

    sealed class Event {
        object LoadProfile : Event()
    }

    data class State(
        val profile: Profile = Profile(),
    )
}
