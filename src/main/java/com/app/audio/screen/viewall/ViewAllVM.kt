/*
 * Loads paged movie lists for a "view all" screen and adds each new page to what is already shown.
 * Events set the screen's title, list type and id. Title and genre events then start a fetch.
 * getList picks a query from the list type, and one of two repository calls collects the response.
 * The results are appended to the list in uiState. The page counter and loadMoreState track
 * paging, while searchKey passes the chosen query from getList to searchMovies.
 */
package com.app.audio.screen.viewall

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.enums.LoadMoreState
import com.app.audio.enums.SearchQuery
import com.app.audio.enums.ViewAllType
import com.app.audio.network.APIStatus
import com.app.audio.network.model.response.Movie
import com.app.audio.network.repository.APIRepository
import com.app.audio.screen.viewall.ViewAllContract.Event
import com.app.audio.screen.viewall.ViewAllContract.State
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ViewAllVM @Inject constructor(private val apiRepository: APIRepository) : ViewModel(),
    ViewAllContract {
    /**
     * Holds the title, list type, id and collected movies; the screen reads it only through
     * uiState.
     */
    private val _uiState: MutableStateFlow<State> = MutableStateFlow(State())

    val uiState: StateFlow<State> = _uiState.asStateFlow()

    /**
     * Zero-based page index sent with each request; resetLoadMore sets it back to 0 and loadMore
     * raises it by one before fetching.
     */
    private var page by mutableIntStateOf(0)
    var loadMoreState by mutableStateOf(LoadMoreState.IDLE)
    /**
     * Set by getList just before searchMovies runs, so searchMovies uses whatever query was chosen
     * last.
     */
    var searchKey: String = ""

    override fun onEvent(event: Event) {
        when (event) {
            is Event.TitleChanged -> {
                _uiState.update { it.copy(title = event.title) }
                // Page and list are not reset here, so the results are added after any items
                // already in the list, using the current page.
                getList()
            }

            is Event.LoadMore -> {
                loadMore()
            }

            is Event.ViewAllTypeChanged -> {
                // Only stores the type and fetches nothing; getList reads it when a title or genre
                // event arrives, so it must be sent before TitleChanged.
                _uiState.update { it.copy(viewAllType = event.viewAllType) }
            }

            is Event.IdChanged -> {
                // Like the type, the id is read only by a later fetch.
                _uiState.update { it.copy(id = event.id) }
            }

            is Event.GenresChanged -> {
                // A missing genre name becomes an empty title, and a missing genre id becomes -1.
                _uiState.update {
                    it.copy(
                        title = event.data.genreName ?: "",
                        viewAllType = ViewAllType.Genre.type,
                        id = event.data.genreId ?: -1
                    )
                }
                // Runs before getList so the genre's first request asks for page 0 and its results
                // replace the previous genre's list.
                resetLoadMore()
                getList()
            }
        }
    }

    private fun resetLoadMore() {
        page = 0
        _uiState.update { it.copy(list = arrayListOf()) }
        loadMoreState = LoadMoreState.IDLE
    }

    private fun loadMore() {
        // The page is raised before getList, so for example the second load-more call after a
        // reset requests page 2.
        loadMoreState = LoadMoreState.LOADING
        page += 1
        getList()
    }

    private fun getList() {
        // Collection lists use their own endpoint, while every other type builds searchKey for
        // searchMovies. For example, a Genre with id 28 gets CommonSearchKey + GenresFilter +
        // "28".
        when (_uiState.value.viewAllType) {
            ViewAllType.Trending.type -> {
                // Puts the current id in place of "%d" in the trending query; -1 (no category
                // picked) asks for all trending titles.
                searchKey = if (_uiState.value.id == -1) SearchQuery.TrendingNowWithoutCategory.query
                else SearchQuery.TrendingNow.query.replace("%d", _uiState.value.id.toString())
                searchMovies()
            }

            ViewAllType.TopTenList.type -> {
                searchKey = SearchQuery.TopTenMovie.query
                searchMovies()
            }

            ViewAllType.Genre.type -> {
                searchKey =
                    SearchQuery.CommonSearchKey.query + SearchQuery.GenresFilter.query + _uiState.value.id
                searchMovies()
            }

            ViewAllType.MovieCollection.type -> {
                movieByCollectionId()
            }

            else -> {
                searchKey = SearchQuery.TopTenMovie.query
                searchMovies()
            }
        }
    }

    private fun movieByCollectionId() {
        viewModelScope.launch {
            // Requests pages of 20 items for the collection id held in the state.
            apiRepository.movieByCollectionId(_uiState.value.id, page, 20).collect {
                // Statuses other than SUCCESS change nothing, so loadMoreState keeps whatever
                // value it had before the call.
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        // A full page of 20 means more results may follow
                        loadMoreState = if ((it.data?.content?.size ?: 0) == 20) {
                            LoadMoreState.IDLE
                        } else {
                            LoadMoreState.PAGE_END
                        }
                        val list = arrayListOf<Movie>()
                        list.addAll(_uiState.value.list)
                        // The list is copied rather than changed in place, so the updated State
                        // holds a new list instance with the old items followed by the new page.
                        // Collection results wrap each movie, so only the inner movie is added; a
                        // null body or content adds nothing.
                        it.data?.content?.map { movie -> movie.movie }?.let { movies ->
                            list.addAll(
                                movies
                            )
                        }
                        _uiState.update { it.copy(list = list) }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun searchMovies() {
        viewModelScope.launch {
            apiRepository.searchMovies(searchKey, page, 20).collect {
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        // A full page of 20 means more results may follow
                        loadMoreState = if ((it.data?.content?.size ?: 0) == 20) {
                            LoadMoreState.IDLE
                        } else {
                            LoadMoreState.PAGE_END
                        }
                        val list = arrayListOf<Movie>()
                        list.addAll(_uiState.value.list)
                        // Search results are already Movie items, so they are added as they come.
                        it.data?.content?.let { movies ->
                            list.addAll(
                                movies
                            )
                        }
                        _uiState.update { it.copy(list = list) }
                    }

                    else -> {}
                }
            }
        }
    }
}
