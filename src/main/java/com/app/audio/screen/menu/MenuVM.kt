/*
 * Backs the menu screen with one MenuContract.State flow that the screen changes only through
 * onEvent. On creation it builds the fixed menu list, mirrors the stored profile into state,
 * refreshes that stored profile from the server and fetches the active subscription, each network
 * call in its own viewModelScope coroutine. An image upload ends by refreshing the server profile,
 * and the new profile reaches the state through the stored-profile subscription rather than
 * directly. Logout and a successful account deletion clear stored credentials first and only then
 * raise accountDeletedOrLogout, which the screen reacts to.
 */
package com.app.audio.screen.menu

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.R
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.APIStatus
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Hilt injects the application Context, which is used only for string lookups and the content
 * resolver, so no Activity is held.
 */
@HiltViewModel
class MenuVM @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), MenuContract {
    /**
     * Every write goes through update, which applies each copy to the current value atomically, so
     * coroutines that finish at different times do not lose each other's fields.
     */
    private val _uiState = MutableStateFlow(MenuContract.State())
    val uiState: StateFlow<MenuContract.State> = _uiState.asStateFlow()

    /**
     * loadMenus runs to completion here, while the other three calls each launch a coroutine and
     * return at once.
     */
    init {
        // getProfile subscribes to the stored profile. getProfileFromServer later overwrites that
        // store, and the change flows back into the state.
        loadMenus()
        getProfile()
        getProfileFromServer()
        activeSubscription()
    }

    /**
     * This is the only public entry point for changes. Every branch hands work to a private method
     * that runs in viewModelScope.
     */
    override fun onEvent(event: MenuContract.Event) {
        when (event) {
            is MenuContract.Event.OnLogout -> logout()
            is MenuContract.Event.OnImageChanged -> {
                // The state is written before the upload starts because uploadProfileImage reads
                // filePath and image back from _uiState, not from the event. In the other order it
                // would upload the previous image or nothing.
                _uiState.update { it.copy(image = event.image, filePath = event.filePath) }
                uploadProfileImage()
            }

            is MenuContract.Event.OnDeleteAccount -> deleteAccount()
        }
    }

    private fun logout() {
        viewModelScope.launch {
            userPreferencesRepository.saveToken("")
            userPreferencesRepository.saveRefreshToken("")
            userPreferencesRepository.saveLoggedIn(false)
            // Set after the writes, so leaving the screen cannot cancel them half done.
            _uiState.update { it.copy(accountDeletedOrLogout = true) }
        }
    }

    /**
     * Builds eleven entries in a fixed order, and state.menu keeps that order.
     */
    private fun loadMenus() {
        val menus = mutableListOf<MenuItem>()
        menus.add(
            MenuItem(
                name = context.getString(R.string.my_profile),
                icon = R.drawable.my_profile
            )
        )
        menus.add(
            MenuItem(
                name = context.getString(R.string.watchlist),
                icon = R.drawable.your_playlists
            )
        )
        menus.add(
            MenuItem(
                name = context.getString(R.string.favourites),
                icon = R.drawable.my_favourites
            )
        )
        menus.add(
            MenuItem(
                name = context.getString(R.string.downloads),
                icon = R.drawable.your_downloads
            )
        )
        menus.add(
            MenuItem(
                name = context.getString(R.string.settings),
                icon = R.drawable.settings
            )
        )
        menus.add(
            MenuItem(
                name = context.getString(R.string.transaction_history),
                icon = R.drawable.transaction_history
            )
        )
        menus.add(
            MenuItem(
                name = context.getString(R.string.terms_and_condition),
                icon = R.drawable.terms_and_conditions
            )
        )

        menus.add(
            MenuItem(
                name = context.getString(R.string.privacy_policy),
                icon = R.drawable.privacy_policy
            )
        )

        menus.add(
            MenuItem(
                name = context.getString(R.string.about),
                icon = R.drawable.about
            )
        )
        menus.add(
            MenuItem(
                name = context.getString(R.string.contact_us),
                icon = R.drawable.about
            )
        )
        menus.add(
            MenuItem(
                name = context.getString(R.string.most_played),
                icon = R.drawable.most_played_songs
            )
        )
        // Copied into a new ArrayList, so the state holds its own list rather than the local
        // builder.
        _uiState.update { it.copy(menu = ArrayList(menus)) }
    }

    private fun getProfile() {
        viewModelScope.launch {
            // This collection runs for as long as the profile flow emits, until viewModelScope is
            // cancelled. It therefore picks up every later saveProfile, including those from the
            // server refreshes.
            userPreferencesRepository.profile.collect {
                _uiState.update { uiState ->
                    uiState.copy(
                        profile = it
                    )
                }
            }
        }
    }

    private fun getProfileFromServer() {
        viewModelScope.launch {
            // Only SUCCESS writes to the store. Loading and error emissions are ignored, so a
            // failed refresh leaves the last stored profile in the state.
            apiRepository.myProfile().collect {
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        userPreferencesRepository.saveProfile(it.data)
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun deleteAccount() {
        viewModelScope.launch {
            // Credentials are cleared only after the server reports SUCCESS. On ERROR the user
            // stays logged in and loading just ends.
            apiRepository.deleteAccount().collect {
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        userPreferencesRepository.saveToken("")
                        userPreferencesRepository.saveLoggedIn(false)
                        _uiState.update { uiState ->
                            uiState.copy(
                                accountDeletedOrLogout = true,
                                isLoading = false
                            )
                        }
                    }

                    APIStatus.LOADING -> {
                        _uiState.update { uiState -> uiState.copy(isLoading = true) }
                    }

                    APIStatus.ERROR -> {
                        _uiState.update { uiState ->
                            uiState.copy(
                                isLoading = false
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun uploadProfileImage() {
        viewModelScope.launch {
            // Both values are required. If either is null the upload is skipped without touching
            // isLoading.
            val filePath = _uiState.value.filePath ?: return@launch
            val uri = _uiState.value.image ?: return@launch
            val file = File(filePath)
            // The MIME type comes from the content Uri, while the bytes are read from the file at
            // filePath. A null type gives a body with no media type.
            val mimeType = context.contentResolver.getType(uri)
            val requestBody = file.asRequestBody(mimeType?.toMediaTypeOrNull())
            // The form field is named "file" and carries the file's own name.
            val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
            // The id comes from the profile currently in state. A userId of "42" gives 42, and a
            // null userId sends 0.
            val id = _uiState.value.profile.userId?.toInt() ?: 0
            apiRepository.uploadProfileImage(id, multipartBody).collect {
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update { uiState -> uiState.copy(isLoading = false) }
                        // SUCCESS and ERROR both refresh the profile from the server, so the
                        // displayed image follows whatever the server holds in either case.
                        getProfileFromServer()
                    }

                    APIStatus.LOADING -> {
                        _uiState.update { uiState -> uiState.copy(isLoading = true) }
                    }

                    APIStatus.ERROR -> {
                        _uiState.update { uiState ->
                            uiState.copy(
                                isLoading = false
                            )
                        }
                        getProfileFromServer()
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun activeSubscription() {
        viewModelScope.launch {
            // isLoading is one flag shared by this call, the upload and the deletion, so it shows
            // the latest status event from whichever of them emitted last.
            apiRepository.activeSubscription(0, 10).collect {
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        // The request asks for page 0 with 10 items. Only the first entry is kept.
                        // A null or empty content leaves activeSubscription unchanged and only
                        // ends loading.
                        if (!it.data?.content.isNullOrEmpty()) {
                            _uiState.update { uiState ->
                                uiState.copy(
                                    isLoading = false,
                                    activeSubscription = it.data.content.get(0)
                                )
                            }
                        } else {
                            _uiState.update { uiState -> uiState.copy(isLoading = false) }
                        }
                    }

                    APIStatus.LOADING -> {
                        _uiState.update { uiState -> uiState.copy(isLoading = true) }
                    }

                    APIStatus.ERROR -> {
                        _uiState.update { uiState ->
                            uiState.copy(
                                isLoading = false
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

}
