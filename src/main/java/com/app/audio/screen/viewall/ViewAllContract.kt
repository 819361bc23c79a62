/*
 * Events for a movie list screen carry a list type, a genre, a title or an id, or ask for more
 * items. The state holds the movies with their title, type and id, where id starts at -1.
 */
package com.app.audio.screen.viewall

import com.app.audio.network.model.response.Genre
import com.app.audio.network.model.response.Movie

interface ViewAllContract {

    sealed class Event {
        object LoadMore : Event()
        data class ViewAllTypeChanged(val viewAllType: String) : Event()
        data class GenresChanged(val data: Genre) : Event()
        data class TitleChanged(val title: String) : Event()
        data class IdChanged(val id: Int) : Event()
    }

    data class State(
        val list: ArrayList<Movie> = arrayListOf(),
        val title: String = "",
        val viewAllType: String = "",
        val id: Int = -1,
    )

    fun onEvent(event: Event)
}
