/*
 * Holds the form state for first sign-in. The fields are filled once from the stored profile, and
 * every change event updates one field and clears its error. Submitting runs every check. If all
 * pass, the messaging token is fetched, then the profile is sent to APIRepository.editProfile and
 * its status flow is collected. The screen sees only uiState, where isLoading, the error messages
 * and isUpdated drive what it shows.
 */
package com.app.audio.screen.profile.profilecompletion

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.R
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.EditProfileRequest
import com.app.audio.network.repository.APIRepository
import com.app.audio.utility.Utility
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * First sign-in: fills the form from the stored profile, checks the fields, saves them through
 * editProfile, stores the returned profile and sets isUpdated. gender holds the Gender key ("0",
 * "1", "2"), as the server stores it.
 */
@HiltViewModel
class ProfileCompletionVM @Inject constructor(
    @ApplicationContext val context: Context,
    private val apiRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository,
) : ViewModel(), ProfileCompletionContract {

    /**
     * Only the view model writes state, and the screen gets a read-only StateFlow of it.
     */
    private val _uiState = MutableStateFlow(ProfileCompletionContract.State())
    val uiState: StateFlow<ProfileCompletionContract.State> = _uiState.asStateFlow()

    /**
     * Takes only the first stored profile emission, so later changes to storage do not refill the
     * form. countryCode is copied here because it is used in the mobile check, and no event edits
     * it.
     */
    init {
        viewModelScope.launch {
            val profile = userPreferencesRepository.getProfile().first()
            _uiState.update {
                it.copy(
                    firstName = profile.firstName ?: "",
                    lastName = profile.lastName ?: "",
                    email = profile.emailId ?: "",
                    mobile = profile.mobile?.toString() ?: "",
                    gender = profile.gender ?: "",
                    dob = profile.dob ?: "",
                    countryCode = profile.countryCode ?: "",
                )
            }
        }
    }

    /**
     * Each edit replaces its field and clears that field's error, so a message disappears as soon
     * as the user changes the value.
     */
    override fun onEvent(event: ProfileCompletionContract.Event) {
        when (event) {
            is ProfileCompletionContract.Event.OnFirstNameChanged ->
                _uiState.update { it.copy(firstName = event.name, firstNameError = "") }
            is ProfileCompletionContract.Event.OnLastNameChanged ->
                _uiState.update { it.copy(lastName = event.name, lastNameError = "") }
            is ProfileCompletionContract.Event.OnEmailChanged ->
                _uiState.update { it.copy(email = event.email, emailError = "") }
            is ProfileCompletionContract.Event.OnMobileChanged ->
                _uiState.update { it.copy(mobile = event.mobile, mobileError = "") }
            is ProfileCompletionContract.Event.OnGenderChanged ->
                _uiState.update { it.copy(gender = event.gender, genderError = "") }
            is ProfileCompletionContract.Event.OnDobChanged ->
                _uiState.update { it.copy(dob = event.dob, dobError = "") }
            is ProfileCompletionContract.Event.SaveAndUpdate -> validation()
        }
    }

    // Every check runs, so each field shows its own message at once.
    private fun validation() {
        // All checks read this one snapshot. Email, mobile and date of birth are checked after
        // trimming, and a value of only spaces counts as blank.
        val state = _uiState.value
        val firstNameError = if (state.firstName.isBlank()) context.getString(R.string.first_name_required) else ""
        val lastNameError = if (state.lastName.isBlank()) context.getString(R.string.last_name_required) else ""
        // A blank email gets the required message, while a non-blank one that isValidEmail rejects
        // gets the invalid message. Only one of the two can apply.
        val emailError = when {
            state.email.isBlank() -> context.getString(R.string.email_required)
            !Utility().isValidEmail(state.email.trim()) -> context.getString(R.string.invalid_email)
            else -> ""
        }
        val mobileError = when {
            state.mobile.isBlank() -> context.getString(R.string.mobile_number_required)
            // The mobile number is checked together with the stored countryCode, so the same
            // digits may pass or fail depending on that code.
            !Utility().isValidMobileNo(state.mobile.trim(), state.countryCode) -> context.getString(R.string.mobile_number_invalid)
            else -> ""
        }
        val genderError = if (state.gender.isBlank()) context.getString(R.string.gender_required) else ""
        val dobError = when {
            state.dob.isBlank() -> context.getString(R.string.date_of_birth_required)
            !Utility().isValidDOB(state.dob.trim()) -> context.getString(R.string.date_of_birth_invalid)
            else -> ""
        }
        // All six messages are written on every submit, even passing ones, so a successful check
        // also clears older errors.
        _uiState.update {
            it.copy(
                firstNameError = firstNameError, lastNameError = lastNameError, emailError = emailError,
                mobileError = mobileError, genderError = genderError, dobError = dobError,
            )
        }
        // Proceeds only if all six messages are empty. isLoading is set before the token fetch, so
        // the Submit guard blocks repeat taps while the token is still pending.
        if (listOf(firstNameError, lastNameError, emailError, mobileError, genderError, dobError).all { it.isEmpty() }) {
            _uiState.update { it.copy(isLoading = true) }
            // The request is sent with an empty token when the token fetch fails.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                editProfile(if (task.isSuccessful) task.result else "")
            }
        }
    }

    /**
     * Reads the stored profile again to get the userId for the request. The form values are taken
     * from state when the token fetch completes, and the gender is sent as the Gender key.
     */
    private fun editProfile(deviceToken: String) {
        viewModelScope.launch {
            val profile = userPreferencesRepository.getProfile().first()
            val state = _uiState.value
            val request = EditProfileRequest(
                emailId = state.email.trim(),
                firstName = state.firstName.trim(),
                lastName = state.lastName.trim(),
                gender = state.gender,
                deviceToken = deviceToken,
                mobile = state.mobile.trim(),
                dob = state.dob.trim(),
            )
            // A null userId sends 0. LOADING keeps the loader on. ERROR turns it off and shows the
            // server message as a toast, leaving the fields as they are so the user can resubmit.
            apiRepository.editProfile(profile.userId?.toInt() ?: 0, request).collect { response ->
                when (response.status) {
                    APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
                    APIStatus.SUCCESS -> {
                        // The returned profile is saved before isUpdated is set, so the stored
                        // profile is already replaced when the screen moves on.
                        userPreferencesRepository.saveProfile(response.data)
                        _uiState.update { it.copy(isLoading = false, isUpdated = true) }
                    }
                    APIStatus.ERROR -> {
                        _uiState.update { it.copy(isLoading = false) }
                        Utility().showToast(context, response.message)
                    }
                }
            }
        }
    }
}
