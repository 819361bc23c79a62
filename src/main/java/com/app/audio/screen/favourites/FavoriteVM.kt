/*
 * Holds the favourites screen state and keeps it in step with the server. Creating the ViewModel
 * fetches the list once, and screen events trigger delete or clear-all requests. Each request
 * collects a repository flow and changes the shared state only on a SUCCESS status; any other
 * status is ignored.
 */
package com.app.audio.screen.favourites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.APIStatus
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FavoriteVM @Inject constructor(
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(),  FavoriteContract {

    /**
     * Only this class writes the state, always through update with a copied State; screens observe
     * the read-only uiState.
     */
    private val _uiState = MutableStateFlow(FavoriteContract.State())
    val uiState = _uiState.asStateFlow()

    /**
     * Each event starts its own coroutine, so a delete and a clear-all may finish in either order.
     */
    override fun onEvent(event: FavoriteContract.Event) {
        when(event){
            is FavoriteContract.Event.DeleteFavorite -> {
                deleteFavorite(event.movieId)
            }
            is FavoriteContract.Event.ClearAll -> {
                clearAllFavourites()
            }
        }
    }

    init {
        getMyFavourites()
    }

    private fun getMyFavourites(){
        viewModelScope.launch {
            apiRepository.getMyFavourites()
                .collect{ response->
                    when(response.status){
                        APIStatus.SUCCESS -> {
                            // A successful response with null data empties the list rather than
                            // keeping old entries.
                            _uiState.update { it.copy(myFavourite = response.data ?: arrayListOf()) }
                        }
                        else -> { }
                    }
                }
        }
    }

    private fun deleteFavorite(movieId: Int) {
        viewModelScope.launch {
            // Reads only the current profile value; if userId is null, 0 is sent as the user id.
            val profile = userPreferencesRepository.getProfile().first()

            apiRepository.deleteFavourites(movieId, profile.userId?.toInt() ?: 0)
                .collect { response ->
                    when(response.status) {
                        APIStatus.SUCCESS -> {
                            // Immediately remove from local state
                            val updatedList = _uiState.value.myFavourite.filter {
                                // Removes every entry with a matching movie id, e.g. ids [3, 5]
                                // minus 5 leaves [3]; entries with a null movie stay.
                                it.movie?.movieId != movieId
                            }
                            _uiState.update { it.copy(myFavourite = updatedList) }
                        }
                        else -> { }
                    }
                }
        }
    }


    private fun clearAllFavourites() {
        viewModelScope.launch {
            apiRepository.clearAllFavourites()
                .collect { response ->
                    when(response.status) {
                        APIStatus.SUCCESS -> {
                            // On any non-success status the list is left unchanged.
                            _uiState.update { it.copy(myFavourite = arrayListOf()) }
                        }
                        else -> { }
                    }
                }
        }
    }

}
