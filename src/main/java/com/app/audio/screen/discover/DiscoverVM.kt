/*
 * Holds the discover screen's state, filled in by four loaders that init starts as separate
 * viewModelScope coroutines, each collecting one repository flow and writing its results into a
 * single StateFlow. Typed text goes into a second StateFlow, and a debounced collector turns each
 * settled value into a movie query. Each loader changes only its own fields through copy, so they
 * can finish in any order without undoing one another's writes.
 */
package com.app.audio.screen.discover

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.enums.SearchQuery
import com.app.audio.network.APIStatus
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DiscoverVM @Inject constructor(private val apiRepository: APIRepository) : ViewModel(), DiscoverContract {
    /**
     * All writes go through update, which retries its copy until no other coroutine has written in
     * between, so the concurrent loaders never lose each other's fields.
     */
    private val _uiState = MutableStateFlow(DiscoverContract.State())
    val uiState: StateFlow<DiscoverContract.State> = _uiState.asStateFlow()
    /**
     * Starts empty, so the search collector fetches popular searches about a second after
     * creation; being a StateFlow, setting the same text again emits nothing and starts no new
     * search.
     */
    private val _searchText = MutableStateFlow("")

    /**
     * These launches run concurrently; none waits for another's result.
     */
    init {
        categoriesSearch()
        search()
        activeSubscription()
        getAllGenres()
    }

    override fun onEvent(event: DiscoverContract.Event) {
        when (event) {
            is DiscoverContract.Event.SearchTextChanged -> {
                // isShowCategories changes at once, while the query below waits for the debounce,
                // so the flag can change before the results do.
                _searchText.value = event.searchText
                if (event.searchText.isNotEmpty()) {
                    _uiState.update { it.copy(isShowCategories = false) }
                } else {
                    _uiState.update { it.copy(isShowCategories = true) }
                }
            }

            is DiscoverContract.Event.LoadMore -> {}
        }
    }

    private fun categoriesSearch() {
        viewModelScope.launch {
            val categoriesSearch = apiRepository.categoriesSearch(SearchQuery.Categories.query,0,50)
            categoriesSearch.collect {
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        val data = it.data?.content ?: emptyList()
                        // An empty or null result keeps the categories already shown rather than
                        // clearing them.
                        if (data.isNotEmpty()) {
                            _uiState.update { it.copy(categories = data) }
                        }
                    }

                    APIStatus.ERROR -> {

                    }

                    APIStatus.LOADING -> {}
                }
            }
        }
    }

    private fun getAllGenres() {
        viewModelScope.launch {
            val allGenres = apiRepository.getAllGenres()
            allGenres.collect {
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        val data = it.data?.content ?: emptyList()
                        // Unlike categories, genres are replaced even by an empty list, and null
                        // data becomes an empty list.
                        _uiState.update { it.copy(genres = data) }
                    }
                    APIStatus.ERROR -> {}
                    APIStatus.LOADING -> {}
                }
            }
        }
    }

    private fun search() {
        viewModelScope.launch {
            // debounce(1000) passes a value only after it has stood for 1000 ms, so typing "a"
            // then "ab" within a second yields one search, for "ab".
            _searchText
                .debounce(1000)
                .collect {
                    // Empty text picks the popular query; otherwise every "%s" in the discover
                    // template is replaced by the raw text, so "jazz" fills each placeholder.
                    val query =
                        if (it.isEmpty()) SearchQuery.PopularSearches.query
                        else {
                            val searchQuery = SearchQuery.DiscoverSearch.query
                            searchQuery.replace("%s", it)
                        }

                    apiRepository.searchMovies(query,0,10).collect {
                        when (it.status) {
                            APIStatus.SUCCESS -> {
                                val data = it.data?.content?: emptyList()
                                _uiState.update { it.copy(movie = data) }
                            }

                            APIStatus.ERROR -> {
                                Log.e("Error", "Error-------")
                                // The earlier query's results are not this query's.
                                _uiState.update { it.copy(movie = emptyList()) }
                            }
                            APIStatus.LOADING -> {}
                        }
                    }
                }
        }
    }

    private fun activeSubscription() {
        viewModelScope.launch {
            val activeSubscription = apiRepository.activeSubscription(0,10)
            activeSubscription.collect {
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        val data = it.data?.content
                        // A null or empty list means no subscription, giving goPremium true and
                        // isPremiumUser false; one or more items gives the reverse.
                        val isNoSubscription = data.isNullOrEmpty()
                        _uiState.update {
                            it.copy(
                                goPremium = isNoSubscription,
                                isPremiumUser = !isNoSubscription,
                                isLoading = false
                            )
                        }
                    }

                    APIStatus.LOADING -> {
                        // isLoading is driven by this request alone; the other loaders never set
                        // or clear it.
                        _uiState.update { it.copy(isLoading = true) }
                    }

                    APIStatus.ERROR -> {
                        _uiState.update { it.copy(isLoading = false) }
                    }
                }
            }
        }
    }
}
