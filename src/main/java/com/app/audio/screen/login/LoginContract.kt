package com.app.audio.screen.login

/*
 * Screen: Login
 *
 * 1. State: Represents the immutable state of the screen.
 * 2. Event: Represents user intentions / actions.
 */
interface LoginContract {
    // 1. State: Immutable UI representation
    data class State(
        val mobileNumber: String = "",
        val phoneCode: String = "",
        val email: String = "",
        val mobileError: String = "",
        val emailError: String = "",
        val loading: Boolean = false,
        val loggedIn: Boolean = false
    )

    // 2. Event: User actions
    sealed class Event {
        /**
         * Each change event carries the field's full new text rather than a single keystroke.
         */
        data class MobileNumberChanged(val mobileNumber: String) : Event()
        data class PhoneCodeChanged(val phoneCode: String) : Event()
        data class EmailChanged(val email: String) : Event()
        /**
         * Submit has no fields, so it is one shared instance and any two Submit events compare
         * equal.
         */
        object Submit : Event()

        object ResetUIState : Event()
    }

    // Handles a user event
    fun onEvent(event: Event)
}
