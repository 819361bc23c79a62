package com.app.audio.screen.library

import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.network.model.response.PlayList

interface LibraryContract {

    /**
     * Single entry point for all screen actions; each action is an Event subtype rather than its
     * own method.
     */
    fun onEvent(event: Event)

    /**
     * Sealed, so a when over Event that lists every subclass needs no else branch, and adding a
     * subclass breaks such exhaustive whens until they handle it.
     */
    sealed class Event {
        // Carries no data, so one shared instance serves every dispatch.
        object ClearAll : Event()
        /**Событие  удаляет плейлист.
         * @param playListId принимает уникально id плейлиста -> Int*/
        data class DeletePlayList(val playListId: Int) : Event()

        /**Событие  удаляет видео по id с плейлиста.
         * @param playListId принимает уникально id плейлиста -> Int
         * @param movieId принимает уникально id фильма -> Int*/
        data class DeleteMovieFromPlayList(val playListId: Int, val movieId: Int) : Event()

        object ResetUIState : Event()

        data class OnDeleteDownload(val movieEpisode: MovieEpisode) : Event()

        data class OnPlayDownload(val index: Int) : Event()

        data class PlayAll(val playListId: Int) : Event()

        // No range check on position happens here.
        data class OnTabChanged(val position: Int) : Event()

    }

    /** Состояние экрана библиотеки.
     * @param isLoading принимает [Boolean] задаёт значение отображения крутилки
     * @param history принимает [List] задаёт значение [Movie]
     * @param playList принимает [List] задаёт значение [PlayList]
     * @param selectedTab принимает [Int] задаёт значение выбранного вью
     * @param isMoveToPlayer контролирует вкулючается плеер или нет
     * @constructor Создаёт состояние [State] с аргументами с умолчанием*/
    data class State(
        val playList: List<PlayList> = mutableListOf(),
        val isLoading: Boolean = false,
        val history: List<Movie> = mutableListOf(),
        val downloads: List<MovieEpisode> = mutableListOf(),
        val selectedTab: Int = 0,
        val goPremium: Boolean = true,
        val count: Int = 0,
        val isMoveToPlayer: Boolean = false,
    )
}
