/*
 * Defines the specials screen's contract: a State with banner movies, movie collections, the
 * profile, and loading and premium-related flags. Every field has a default of empty, a new
 * Profile or false. Event has no subclasses, so no value can be passed to onEvent.
 */
package com.app.audio.screen.specials

import com.app.audio.network.model.response.MCollectionGetAllResponse
import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.Profile

interface SpecialsContract {
    //<~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~| Definitions |~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~>
    /* <-------------- MVI - ViewState --------------->*/
    data class State(
        val banners: List<Movie> = arrayListOf(),
        val moviesCollections: List<MCollectionGetAllResponse.Content> = arrayListOf(),
        val profile: Profile = Profile(),
        val isLoading: Boolean = false,
        val goPremium: Boolean = false,
        val isPremiumUser: Boolean = false,
        val upgrade: Boolean = false,

        )
    /* <--------------- MVI - UIEvents --------------->*/
    sealed class Event {
    }
    //<~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~| MVI - UI- Actions|~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~>
    fun onEvent(event: Event)
}
