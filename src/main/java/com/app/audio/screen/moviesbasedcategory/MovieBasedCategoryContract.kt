/*
 * Contract for a category screen: its state holds banner movies and movie-collection contents for
 * one category id, and its events set that id and the displayed title.
 */
package com.app.audio.screen.moviesbasedcategory

import com.app.audio.network.model.response.MCollectionGetAllResponse
import com.app.audio.network.model.response.Movie

interface MovieBasedCategoryContract {
    fun onEvent(event: Event)

    /**
     * The id stays -1 and both lists stay empty until an IdChanged event arrives.
     */
    data class State(
        val banners: List<Movie> = arrayListOf(),
        val moviesCollections: List<MCollectionGetAllResponse.Content> = arrayListOf(),
        val isLoading: Boolean = false,
        val title: String = "",
        val id: Int = -1
    )

    sealed class Event{
        data class IdChanged(val id:Int):Event()
        data class TitleChanged(val title:String):Event()

    }
}
