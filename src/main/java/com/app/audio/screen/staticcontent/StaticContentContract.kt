/*
 * Declares a contract: callers pass a type-change event to onEvent, and the state holds the
 * loading flag, content, type and title.
 */
package com.app.audio.screen.staticcontent

interface StaticContentContract {
    sealed class Event {
        data class TypeChanged(val type: String) : Event()
    }

    /**
     * The defaults describe an empty state that is not loading.
     */
    data class State(
        val isLoading: Boolean = false,
        val content: String = "",
        val type: String = "",
        val title: String = ""
    )
    fun onEvent(event: Event)
}
