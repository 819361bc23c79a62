/*
 * Keeps a growing list of transactions, fetched from the repository a page at a time, as
 * observable state, along with the transaction the user picked. Creating it fetches the first
 * page. Each LoadMore event fetches the next one. Every successful page is added to the end of the
 * list and moves the page counter on. The counter and the last-page flag sit outside the state and
 * change only on success, so a failed fetch leaves the same page to be asked for again.
 */
package com.app.audio.screen.transaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.network.APIStatus
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TransactionsVM
@Inject
constructor(private val apiRepository: APIRepository) : ViewModel(), TransactionsContract {

    private val _uiState = MutableStateFlow(TransactionsContract.State())
    val uiState: StateFlow<TransactionsContract.State> = _uiState.asStateFlow()

    // The next page to fetch, and whether the last fetched page was the last one.
    private var page = 0
    private var lastPage = false

    init {
        // Fetches the first page; LoadMore fetches the next ones.
        allTransaction()
    }

    override fun onEvent(event: TransactionsContract.Event) {
        when (event) {
            is TransactionsContract.Event.OnTransactionSelected -> {
                _uiState.update {
                    it.copy(transaction = event.transaction)
                }
            }

            is TransactionsContract.Event.LoadMore -> {
                // This check drops LoadMore while a fetch is loading or once the last page has
                // come in, so repeated end-of-list events don't ask for a page twice.
                if (!lastPage && !_uiState.value.isLoading) allTransaction()
            }
        }
    }

    private fun allTransaction() {
        viewModelScope.launch {
            // Pages of 10 items, appended to the list
            apiRepository.allTransaction(page, 10).collect { res ->
                when (res.status) {
                    APIStatus.SUCCESS -> {
                        // The page moves on only after a success: once pages 0 and 1 have loaded,
                        // the next request asks for page 2. A response with no data counts as the
                        // last page and adds nothing to the list.
                        page++
                        lastPage = res.data?.last ?: true
                        _uiState.update {
                            it.copy(
                                isLoading = false, transactions = it.transactions + (res.data?.content ?: arrayListOf())
                            )
                        }
                    }

                    // An error only clears the loading flag and keeps the list and page, so the
                    // next LoadMore asks for the same page again.
                    APIStatus.ERROR -> _uiState.update { it.copy(isLoading = false) }
                    APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
                }
            }
        }
    }
}
