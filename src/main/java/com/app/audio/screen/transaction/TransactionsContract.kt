package com.app.audio.screen.transaction

import com.app.audio.network.model.response.Transaction

interface TransactionsContract {
    sealed class Event {
        data class OnTransactionSelected(val transaction: Transaction) : Event()
        // The list's end was shown: fetch the next page, if there is one.
        object LoadMore : Event()
    }

    /**
     * isLoading starts false, so the state reads as empty and not loading until the first status
     * arrives.
     */
    data class State(
        val isLoading: Boolean = false,
        val transactions: List<Transaction> = arrayListOf(),
        val transaction: Transaction? = null
    )

    fun onEvent(event: Event)
}
