/*
 * Defines the settings screen's contract: a State with loading and account-deleted flags, and one
 * delete-account event that onEvent receives.
 */
package com.app.audio.screen.settings

interface SettingsContract {
/* <~~~~~~~~~~~~~~~~ DEFINITIONS ~~~~~~~~~~~~~~~~> */
    /*<----- ~~~~~~~UI State~~~~~~~~ ----> */
    data class State(
        val accountDeleted: Boolean = false,
        val isLoading: Boolean = false,
    )

    /*<----- ~~~~~~~UI Events~~~~~~~~ ----> */
    sealed class Event {
        object OnDeleteAccount : Event()
    }

    fun onEvent(event: Event)
}
