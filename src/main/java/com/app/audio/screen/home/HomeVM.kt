/*
 * Holds the Home tab's state in one MutableStateFlow and fills it from the API and preferences
 * repositories. Each load collects a flow and copies its result into the state on SUCCESS. init
 * starts every load at once; they run in parallel on viewModelScope and each updates only its own
 * fields, so the order they finish in does not matter. Screen events reset navigation flags, rerun
 * a subset of loads, save a trailer for the player, or change the selected category. A category
 * change restarts the three category-bound rows through one cancellable Job. Only the subscription
 * load sets isLoading.
 */
package com.app.audio.screen.home

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.enums.SearchQuery
import com.app.audio.network.APIStatus
import com.app.audio.network.model.response.Movie
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HomeVM @Inject constructor(
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), HomeContract {

    /**
     * Writes go through update with copy, so parallel loads each change only their own fields
     * without losing another load's result.
     */
    private val _uiState = MutableStateFlow(HomeContract.State())
    // The rows' load for the category picked last; picking another cancels one still under way.
    private var categoryRows: Job? = null
    val uiState: StateFlow<HomeContract.State> = _uiState.asStateFlow()

    /**
     * The loads are launched, not awaited, so construction returns at once and the state fills in
     * as responses arrive.
     */
    init {
        getProfile()
        activeSubscription()
        categoriesSearch()
        getWatchList()
        getTopTen()
        getMoviesByType()
        getAllGenres()
        getAdZones()
        getCategoryRows()
    }

    override fun onEvent(event: HomeContract.Event) {
        when (event) {
            is HomeContract.Event.ResetUIState -> {
                // Clears both navigation flags, so they read false until something sets them
                // again.
                _uiState.update { it.copy(isMoveToPlayer = false, moveToPlanScreen = false) }
            }

            is HomeContract.Event.CallAllAPI -> {
                // A refresh reruns only these four loads. Profile, categories, by-type lists,
                // genres and ad zones keep their earlier values.
                activeSubscription()
                getWatchList()
                getTopTen()
                getCategoryRows()
            }

            is HomeContract.Event.OnPlay -> play(event.movie)

            is HomeContract.Event.CategoryChanged -> {
                // Picking the selected category again clears the selection.
                val id = if (event.id == _uiState.value.selectedCategoriesId) -1 else event.id
                // The state must be updated before getCategoryRows runs, because that method reads
                // selectedCategoriesId.
                _uiState.update { it.copy(selectedCategoriesId = id) }
                getCategoryRows()
            }
        }
    }

    /**
     * Banners, trending and collections follow the selected category; -1 means none.
     */
    private fun getCategoryRows() {
        // The id is substituted as text into a %d placeholder. For example, id 7 turns
        // HomeBanner's query into one with "7" where "%d" was. An id of -1 picks the
        // without-category queries instead.
        val id = _uiState.value.selectedCategoriesId
        val banner = if (id == -1) SearchQuery.HomeBannerWithoutCategory.query
        else SearchQuery.HomeBanner.query.replace("%d", id.toString())
        val trending = if (id == -1) SearchQuery.TrendingNowWithoutCategory.query
        else SearchQuery.TrendingNow.query.replace("%d", id.toString())
        val collection = if (id == -1) SearchQuery.MovieCollectionForHomeScreen.query
        else SearchQuery.MovieCollection.query.replace("%d", id.toString())
        // Cancelling first stops a slower response for the old category from overwriting the new
        // category's rows after they arrive.
        categoryRows?.cancel()
        // The three child loads run in parallel under one parent Job, so a single cancel stops all
        // three.
        categoryRows = viewModelScope.launch {
            launch {
                // Each row asks for page 0 with 10 results. A SUCCESS with null data empties the
                // row rather than keeping the old list.
                apiRepository.searchMovies(banner, 0, 10).collect {
                    if (it.status == APIStatus.SUCCESS) {
                        _uiState.update { state -> state.copy(banners = it.data?.content ?: arrayListOf()) }
                    }
                }
            }
            launch {
                apiRepository.searchMovies(trending, 0, 10).collect {
                    if (it.status == APIStatus.SUCCESS) {
                        _uiState.update { state -> state.copy(trendingNow = it.data?.content ?: arrayListOf()) }
                    }
                }
            }
            launch {
                apiRepository.advSearch(collection, 0, 10).collect {
                    if (it.status == APIStatus.SUCCESS) {
                        _uiState.update { state ->
                            state.copy(moviesCollections = it.data?.content ?: arrayListOf())
                        }
                    }
                }
            }
        }
    }

    private fun getTopTen() {
        viewModelScope.launch {
            // Emissions other than SUCCESS are ignored, so a failed load leaves the previous list
            // in place.
            apiRepository.searchMovies(SearchQuery.TopTenMovie.query, 0, 10).collect {
                if (it.status == APIStatus.SUCCESS) {
                    _uiState.update { state -> state.copy(topTenMovies = it.data?.content ?: arrayListOf()) }
                }
            }
        }
    }

    private fun getWatchList() {
        viewModelScope.launch {
            apiRepository.getWatchList(0, 10).collect {
                if (it.status == APIStatus.SUCCESS) {
                    _uiState.update { state -> state.copy(watchlist = it.data?.content ?: arrayListOf()) }
                }
            }
        }
    }

    private fun categoriesSearch() {
        viewModelScope.launch {
            // Categories ask for up to 50 entries in one page, the largest request made here.
            apiRepository.categoriesSearch(SearchQuery.Categories.query, 0, 50).collect {
                if (it.status == APIStatus.SUCCESS) {
                    _uiState.update { state -> state.copy(categories = it.data?.content ?: arrayListOf()) }
                }
            }
        }
    }

    private fun getMoviesByType() {
        viewModelScope.launch {
            apiRepository.moviesByType().collect {
                if (it.status == APIStatus.SUCCESS) {
                    _uiState.update { state -> state.copy(moviesByTypes = it.data?.content ?: arrayListOf()) }
                }
            }
        }
    }

    private fun getAllGenres() {
        viewModelScope.launch {
            apiRepository.getAllGenres().collect {
                if (it.status == APIStatus.SUCCESS) {
                    _uiState.update { state -> state.copy(genres = it.data?.content ?: arrayListOf()) }
                }
            }
        }
    }

    /**
     * The top pager shows the HOME_TOP zone and the bottom one HOME_BOTTOM; empty ad entries are
     * dropped.
     */
    private fun getAdZones() {
        viewModelScope.launch {
            // Each zone requests a single result and uses only its first entry's ads. Null ads are
            // filtered out, and a response with no entry gives an empty list.
            apiRepository.adZones(SearchQuery.AdZones.query.replace("%s", "HOME_TOP"), 0, 1).collect {
                if (it.status == APIStatus.SUCCESS) {
                    val ads = it.data?.content?.firstOrNull()?.ads?.filterNotNull() ?: arrayListOf()
                    _uiState.update { state -> state.copy(adZones = ads) }
                }
            }
        }
        // The two zones load in separate coroutines, so either pager can fill without waiting for
        // the other.
        viewModelScope.launch {
            apiRepository.adZones(SearchQuery.AdZones.query.replace("%s", "HOME_BOTTOM"), 0, 1).collect {
                if (it.status == APIStatus.SUCCESS) {
                    val ads = it.data?.content?.firstOrNull()?.ads?.filterNotNull() ?: arrayListOf()
                    _uiState.update { state -> state.copy(bottomAdZones = ads) }
                }
            }
        }
    }

    private fun getProfile() {
        viewModelScope.launch {
            // Each profile emitted by the repository flow is copied into the state for as long as
            // the collection keeps running.
            userPreferencesRepository.getProfile().collect {
                _uiState.update { state -> state.copy(profile = it) }
            }
        }
    }

    /**
     * No active subscription offers go-premium and marks premium titles; any subscription makes
     * the user premium, and one below the top plan (id 14) offers an upgrade.
     */
    private fun activeSubscription() {
        viewModelScope.launch {
            apiRepository.activeSubscription(0, 10).collect {
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        // For example, content [{subscriptionId 14}] gives goPremium false,
                        // isPremiumUser true and upgrade false. [{subscriptionId 3}] gives upgrade
                        // true. Null or empty content gives goPremium true and upgrade false.
                        val content = it.data?.content
                        val noSubscription = content.isNullOrEmpty()
                        _uiState.update { state ->
                            state.copy(
                                isLoading = false,
                                goPremium = noSubscription,
                                isPremiumUser = !noSubscription,
                                upgrade = !noSubscription && content?.get(0)?.subscriptionId != 14
                            )
                        }
                    }

                    APIStatus.ERROR -> {
                        // An error only clears the loader; the premium flags keep their earlier
                        // values.
                        Log.e("Error", "Error-------")
                        _uiState.update { state -> state.copy(isLoading = false) }
                    }

                    APIStatus.LOADING -> {
                        _uiState.update { state -> state.copy(isLoading = true) }
                    }
                }
            }
        }
    }

    private fun play(movie: Movie) {
        viewModelScope.launch {
            // Saves a one-item playlist built from the title's trailer URL, or from an empty
            // string when the title has none.
            userPreferencesRepository.savePlayList(
                arrayListOf(
                    VideoPlayerItem.videoPlayerMapper(
                        movie, 0, 0, 0, movie.trailorUrl ?: "", true, 1, "", 1, "", 0, 0, 0
                    )
                )
            )
            // Runs after savePlayList in the same coroutine, so the flag is raised only once that
            // call has completed.
            _uiState.update { it.copy(isMoveToPlayer = true) }
        }
    }
}
