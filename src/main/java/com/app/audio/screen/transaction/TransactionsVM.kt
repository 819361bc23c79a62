package com.app.audio.screen.transaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.network.APIStatus
import com.app.audio.network.repository.APIRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TransactionsVM
@Inject
constructor(private val apiRepository: APIRepository) : ViewModel(), TransactionsContract {

    private val _uiState = MutableStateFlow(TransactionsContract.State())
    val uiState: StateFlow<TransactionsContract.State> = _uiState.asStateFlow()

    init {
        // Fetches once per view model instance, and nothing here refetches later.
        allTransaction()
    }

    override fun onEvent(event: TransactionsContract.Event) {
        when (event) {
            is TransactionsContract.Event.OnTransactionSelected -> {
                _uiState.update {
                    // A selection only replaces transaction and leaves the loaded list untouched.
                    it.copy(transaction = event.transaction)
                }
            }
        }
    }

    private fun allTransaction() {
        viewModelScope.launch {
            // First page, 10 items
            apiRepository.allTransaction(0, 10).collect { res ->
                when (res.status) {
                    APIStatus.SUCCESS -> _uiState.update {
                        // A success with null data gives an empty list rather than keeping the
                        // previous one.
                        it.copy(
                            isLoading = false, transactions = res.data?.content ?: arrayListOf()
                        )
                    }

                    // On error the previous list stays as it was and no error is recorded; only
                    // the loading flag clears.
                    APIStatus.ERROR -> _uiState.update { it.copy(isLoading = false) }
                    APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
                }
            }
        }
    }
}
