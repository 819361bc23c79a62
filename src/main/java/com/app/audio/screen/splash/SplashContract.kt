/*
 * Declares the splash screen's state, where a null isLogged means the login state is not yet
 * known, and an event entry point.
 */
package com.app.audio.screen.splash

interface SplashContract {
    sealed class Event

    data class State(
        val isLogged: Boolean? = null,
    )

    fun onEvent(event: Event)
}
