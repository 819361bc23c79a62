/*
 * Describes a profile form as one State holding each field's text beside its own error string,
 * plus loading and updated flags, and a sealed set of events that every user action passes through
 * onEvent.
 */
package com.app.audio.screen.profile.profilecompletion

/**
 * Define the MVI contract for Profile Completion
 */
interface ProfileCompletionContract {

    // Define the UI state
    data class State(
        val firstName: String = "",
        val firstNameError: String = "",
        val lastName: String = "",
        val lastNameError: String = "",
        val email: String = "",
        val emailError: String = "",
        val mobileError: String = "",
        val mobile: String = "",
        val gender: String = "",
        val genderError: String = "",
        val dob: String = "",
        val dobError: String = "",
        val countryCode: String = "",
        val isLoading: Boolean = false,
        val isUpdated: Boolean = false,
    )

    // Define the UI events
    sealed class Event {
        /**
         * Each change event carries only the raw entered text.
         */
        data class OnFirstNameChanged(val name: String) : Event()
        data class OnLastNameChanged(val name: String) : Event()
        data class OnEmailChanged(val email: String) : Event()
        data class OnMobileChanged(val mobile: String) : Event()
        data class OnGenderChanged(val gender: String) : Event()
        data class OnDobChanged(val dob: String) : Event()
        /**
         * An object, since saving needs no data beyond what State already holds.
         */
        object SaveAndUpdate : Event()
    }

    /**
     * Because Event is sealed, a when over it here can cover every case without an else branch.
     */
    fun onEvent(event: Event)
}
