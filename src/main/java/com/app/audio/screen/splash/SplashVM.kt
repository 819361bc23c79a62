/*
 * Routes the splash screen from the login flag, read once when the view model is created. A
 * logged-in user gets two independent coroutines: one uploads the Firebase messaging token with
 * the stored profile, and the other sets isLogged to true after a delay. Other users get only the
 * delayed isLogged = false. The screen reads the outcome from uiState, and navigation never waits
 * for the upload.
 */
package com.app.audio.screen.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.model.request.EditProfileRequest
import com.app.audio.network.repository.APIRepository
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SplashVM @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val apiRepository: APIRepository,
) : ViewModel(), SplashContract {

    private val _uiState = MutableStateFlow(SplashContract.State())
    /**
     * Only the private helpers below write _uiState, each through update and copy, so other State
     * fields keep their values.
     */
    val uiState: StateFlow<SplashContract.State> = _uiState.asStateFlow()


    init {
        routeByLoginState()
    }

    private fun routeByLoginState() {
        // Read in a coroutine, so the main thread does not wait for storage; only the first
        // emitted value is used.
        viewModelScope.launch {
            val status = userPreferencesRepository.isLoggedIn().first()
            if(status){
                // This call is not awaited, so the home route's delay starts at once and does not
                // depend on the upload.
                updateDeviceToken()
                moveToHomeScreen()
            }else{
                viewModelScope.launch {
                    moveToLoginScreen()
                }
            }
        }
    }

    private fun updateDeviceToken() {
        viewModelScope.launch {
            // The token arrives through a Task callback rather than a suspend call, so editProfile
            // launches its own coroutine.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // Handle failure case
                    editProfile("")
                    return@addOnCompleteListener
                }

                // Get the new token
                val token = task.result
                editProfile(token)
            }
        }
    }

    private fun editProfile(token: String) {
        viewModelScope.launch {
            val profile =  userPreferencesRepository.getProfile().first()
            // Each missing stored field is sent as an empty string instead of null.
            val first_name = profile.firstName ?: ""
            val last_name = profile.lastName ?: ""
            val gender = profile.gender ?: ""
            val email_id = profile.emailId ?: ""
            val dob = profile.dob ?: ""
            val mobile = profile.mobile ?: ""
            val editProfileReq = EditProfileRequest(emailId = email_id, firstName = first_name, gender = gender, lastName = last_name, mobile = mobile.toString(), dob = dob, deviceToken = token)

            // A missing userId falls back to 0, and the empty collect only runs the request.
            apiRepository.editProfile(profile.userId?.toInt() ?: 0,editProfileReq)
                .collect{

                }
        }
    }

    private fun moveToLoginScreen() {
        viewModelScope.launch {
            // Both routes wait 3000 ms before isLogged is set.
            delay(3000)
            _uiState.update {
                it.copy(isLogged = false)
            }
        }
    }

    private fun moveToHomeScreen() {
        viewModelScope.launch {
            delay(3000)
            _uiState.update {
                it.copy(isLogged = true)
            }
        }
    }

    override fun onEvent(event: SplashContract.Event) {
    }

}
