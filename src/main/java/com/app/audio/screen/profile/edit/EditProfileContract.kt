/*
 * Describes an edit-profile screen as one immutable State and a closed set of Events that an
 * implementer receives through onEvent. Each form field in State has a paired error string.
 */
package com.app.audio.screen.profile.edit

interface EditProfileContract {

    /**
     * Every property has a default, so State() yields a blank form; countryCode alone has no error
     * field.
     */
    data class State(
        val firstName: String = "",
        val firstNameError: String = "",
        val lastName: String = "",
        val lastNameError: String = "",
        val email: String = "",
        val emailError: String = "",
        val mobile: String = "",
        val mobileError: String = "",
        val countryCode: String = "",
        val gender: String = "",
        val genderError: String = "",
        val dob: String = "",
        val dobError: String = "",
        val isLoading: Boolean = false,
        val isUpdated: Boolean = false
    )

    sealed class Event {
        data class OnFirstNameChanged(val name: String) : Event()
        data class OnLastNameChanged(val name: String) : Event()
        data class OnEmailChanged(val email: String) : Event()
        data class OnMobileChanged(val mobile: String) : Event()
        data class OnGenderChanged(val gender: String) : Event()
        data class OnDobChanged(val dob: String) : Event()
        /**
         * An object because saving carries no data, unlike the field events, which each carry one
         * new value.
         */
        object SaveAndUpdate : Event()
    }

    fun onEvent(event: Event)
}
