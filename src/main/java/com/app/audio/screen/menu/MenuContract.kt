/*
 * Describes the menu screen as one onEvent entry point fed by three Event kinds, and an immutable
 * State whose defaults mean an empty menu, a default Profile, nothing loading and no image.
 */
package com.app.audio.screen.menu

import android.net.Uri

import com.app.audio.network.model.response.ActiveSubscriptionResponse
import com.app.audio.network.model.response.Profile

interface MenuContract {
    fun onEvent(event: Event)

    data class State(
        val menu: ArrayList<MenuItem> = arrayListOf(),
        val profile: Profile = Profile(),
        val accountDeletedOrLogout: Boolean = false,
        val image: Uri? = null,
        val filePath: String? = null,
        val isLoading: Boolean = false,
        val activeSubscription: ActiveSubscriptionResponse.ActiveSubscription? = null,
    )


    sealed class Event {
        object OnDeleteAccount : Event()
        object OnLogout : Event()
        // Carries the picked image both as a Uri and as a file path.
        data class OnImageChanged(val image: Uri, val filePath: String) : Event()
    }
}
