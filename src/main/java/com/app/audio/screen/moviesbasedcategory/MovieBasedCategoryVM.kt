/*
 * Keeps the category screen's state in a StateFlow that the UI observes, and changes it only
 * through onEvent. A new id is stored first and then starts two independent coroutines. One loads
 * banners and the other loads collections, and each replaces its own list when a SUCCESS result
 * arrives. A title change only updates state.
 */
package com.app.audio.screen.moviesbasedcategory

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.enums.SearchQuery
import com.app.audio.network.APIStatus
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MovieBasedCategoryVM @Inject constructor(private val apiRepository: APIRepository): ViewModel(),MovieBasedCategoryContract {
    private val _uiState = MutableStateFlow(MovieBasedCategoryContract.State())
    val uiState = _uiState.asStateFlow()
    override fun onEvent(event: MovieBasedCategoryContract.Event) {
        when(event){
            is MovieBasedCategoryContract.Event.IdChanged -> {
                // The id must be stored first, because both fetches read it back from
                // _uiState.value to build their queries. Reordering would query with the previous
                // id, which is -1 the first time.
                _uiState.update { state->state.copy(id = event.id) }
                getBanner()
                advSearch()
            }
            is MovieBasedCategoryContract.Event.TitleChanged -> {
                _uiState.update { state->state.copy(title = event.title) }
            }
        }
    }
    private fun getBanner(){
        viewModelScope.launch {
            // The "%d" placeholder in the query text becomes the id; for id 12 the text gets "12"
            // there. Page 0 is requested with 10 items.
            val param=  SearchQuery.BannerBasedCategory.query.replace("%d",_uiState.value.id.toString())

            // Each IdChanged launches new collectors without cancelling earlier ones, so whichever
            // SUCCESS arrives last sets the list.
            apiRepository.searchMovies(param,0, 10).collect{
                when(it.status){
                    APIStatus.LOADING -> {

                    }
                    APIStatus.SUCCESS -> {
                        // Null data clears the banners rather than keeping the old ones.
                        _uiState.update { state->state.copy(banners = it.data?.content ?: arrayListOf()) }
                    }
                    APIStatus.ERROR -> {
                        // Errors are only logged, so the previous banners remain.
                        Log.e("Error","Error-------")
                    }
                }
            }
        }
    }
    private fun advSearch(){
        viewModelScope.launch {
            val param=  SearchQuery.CollectionBasedCategory.query.replace("%d",_uiState.value.id.toString())
            // Only the first 5 collections are requested, from page 0.
            apiRepository.advSearch(param,0, 5).collect {
                when(it.status){
                    APIStatus.LOADING -> {

                    }
                    APIStatus.SUCCESS -> {
                        _uiState.update { state->state.copy(moviesCollections = it.data?.content ?: arrayListOf()) }
                    }
                    // Errors are ignored and the previous collections stay in state.
                    APIStatus.ERROR -> {

                    }
                }
            }
        }
    }
}
