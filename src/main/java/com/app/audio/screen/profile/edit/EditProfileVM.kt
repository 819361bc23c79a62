/*
 * Holds the edit-profile form as one state flow: it fills the fields from the stored profile,
 * applies field edits from UI events, validates on save, then sends the edited profile to the API.
 * Saving runs as a chain: validation, then a Firebase messaging token fetch, then the edit
 * request. The chain stops at validation if any check fails, and it carries on with an empty token
 * if the token fetch fails. API status values are turned into the isLoading and isUpdated flags,
 * and a successful response is written back to the preferences repository.
 */
package com.app.audio.screen.profile.edit

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.R
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.Gender
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.EditProfileRequest
import com.app.audio.network.repository.APIRepository
import com.app.audio.utility.Utility
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

@HiltViewModel
class EditProfileVM @Inject constructor(@ApplicationContext val context: Context, private val apiRepository: APIRepository,  val userPreferencesRepository: UserPreferencesRepository) :
    ViewModel(), EditProfileContract {

    /**
     * The only mutable copy of the form; every change goes through update, which swaps in a
     * modified copy of the whole state.
     */
    private val _uiState = MutableStateFlow(EditProfileContract.State())
    val uiState: StateFlow<EditProfileContract.State> = _uiState.asStateFlow()

    /**
     * Loading starts at construction, so the fields are filled from storage before the user edits
     * anything.
     */
    init {
        getProfile()
    }

    /**
     * Each field event stores the new value and clears only that field's error, so a stale message
     * goes away as soon as the user edits the field.
     */
    override fun onEvent(event: EditProfileContract.Event) {
        when(event){
            is EditProfileContract.Event.SaveAndUpdate->{
                validation()
            }
            is EditProfileContract.Event.OnFirstNameChanged->{
                _uiState.update { it.copy(firstName = event.name, firstNameError = "") }
            }
            is EditProfileContract.Event.OnLastNameChanged->{
                _uiState.update { it.copy(lastName = event.name, lastNameError = "") }
            }
            is EditProfileContract.Event.OnGenderChanged->{
                _uiState.update { it.copy(gender = event.gender, genderError = "") }
            }
            is EditProfileContract.Event.OnDobChanged->{
                _uiState.update { it.copy(dob = event.dob, dobError = "") }
            }
            is EditProfileContract.Event.OnEmailChanged->{
                _uiState.update { it.copy(email = event.email, emailError = "") }
            }
            is EditProfileContract.Event.OnMobileChanged->{
                _uiState.update { it.copy(mobile = event.mobile, mobileError = "") }
            }
        }
    }

    /**
     * Turns the stored numeric gender key into a localized label. Text that is empty or not all
     * digits skips the lookup and becomes the Other label, as does any number matching neither
     * Male nor Female.
     */
    private fun getGenderFromKey(gender: String) {
        if (gender.isNotEmpty() && TextUtils.isDigitsOnly(gender)) {
            val mGender = when (gender.toInt()) {
                Gender.Male.gender -> context.getString(R.string.male)
                Gender.Female.gender -> context.getString(R.string.female)
                else -> context.getString(R.string.other)
            }
            _uiState.update { it.copy(gender = mGender) }
        } else {
            _uiState.update { it.copy(gender = context.getString(R.string.other)) }
        }
    }

    /**
     * The reverse of getGenderFromKey, done by comparing against the same localized strings. Any
     * other text, including empty, maps to the Other key.
     */
    private fun getKeyFromGender(gender: String): Int {
        return if (gender == context.getString(R.string.male))
            Gender.Male.gender
        else if (gender == context.getString(R.string.female))
            Gender.Female.gender
        else
            Gender.Other.gender
    }

    private fun getProfile() {
        viewModelScope.launch {
            // This collect keeps running for the view model's lifetime. Every emission replaces
            // the name, email, mobile, country code and date-of-birth fields, with nulls becoming
            // empty strings.
            userPreferencesRepository.getProfile().collect {
                _uiState.update { state ->
                    state.copy(
                        firstName = it.firstName ?: "",
                        lastName = it.lastName ?: "",
                        email = it.emailId ?: "",
                        mobile = it.mobile?.toString() ?: "",
                        countryCode = it.countryCode?:"",
                        dob = it.dob ?: "")
                }
                // A null gender is passed as "0", which then goes through the same digit check and
                // key lookup as a stored value.
                getGenderFromKey(it.gender?: "0")
            }
        }
    }

    /**
     * Every check runs, so all failing fields get an error at once. For email, mobile and date of
     * birth, a later check writes the same error field, so when both checks fail the later message
     * is the one shown.
     */
    private fun validation() {
        // stays true only while every field passes its check
        var isValid = true
        if (_uiState.value.firstName.trim().isEmpty()) {
            isValid = false
            _uiState.update { it.copy(firstNameError = context.getString(R.string.first_name_required)) }
        }
        if (_uiState.value.gender.trim().isEmpty()) {
            isValid = false
            _uiState.update { it.copy(genderError = context.getString(R.string.gender_required)) }
        }
        if (_uiState.value.dob.trim().isEmpty()) {
            isValid = false
            _uiState.update { it.copy(dobError = context.getString(R.string.date_of_birth_required)) }
        }
        if (_uiState.value.email.trim().isEmpty()) {
            isValid = false
            _uiState.update { it.copy(emailError = context.getString(R.string.email_required)) }
        }
        if (!Utility().isValidEmail(_uiState.value.email.trim())) {
            isValid = false
            _uiState.update { it.copy(emailError = context.getString(R.string.invalid_email)) }
        }
        if (_uiState.value.mobile.trim().isEmpty()) {
            isValid = false
            _uiState.update { it.copy(mobileError = context.getString(R.string.mobile_number_required)) }
        }
        if (!Utility().isValidMobileNo(_uiState.value.mobile.trim(), _uiState.value.countryCode)) {
            isValid = false
            _uiState.update { it.copy(mobileError = context.getString(R.string.mobile_number_invalid)) }
        }

        // The format check is skipped for an empty date of birth, which leaves the required
        // message in place.
        if (_uiState.value.dob.trim().isNotEmpty()){
            if(!Utility().isValidDOB(_uiState.value.dob.trim())) {
                isValid = false
                _uiState.update { it.copy(dobError = context.getString(R.string.date_of_birth_invalid)) }
            }
        }
        // Network work starts only when no check failed.
        if (isValid) getDeviceToken()
    }


    private fun getDeviceToken() {
        viewModelScope.launch {
            // Loading is shown before the token request, so the UI covers the wait for the token
            // as well as the API call.
            _uiState.update { it.copy(isLoading = true) }
            // The completion listener fires asynchronously. A failed token fetch still saves the
            // profile, just with an empty device token.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result
                    editProfile(token)
                } else {
                    editProfile("")
                }
            }
        }
    }

    private fun editProfile(deviceToken:String) {
        viewModelScope.launch {
            // first() takes a single snapshot of the stored profile, and only its userId is used.
            val profile = userPreferencesRepository.getProfile().first()

            val firstName =  _uiState.value.firstName
            val lastName =  _uiState.value.lastName
            // The localized gender label is converted back to its numeric key and sent as a
            // string.
            val gender =  getKeyFromGender(_uiState.value.gender).toString()
            val email =  uiState.value.email
            val dob =  uiState.value.dob
            val mobile =  uiState.value.mobile

            val requestedData = EditProfileRequest(
                emailId = email,
                firstName = firstName,
                lastName = lastName,
                gender = gender,
                deviceToken = deviceToken,
                mobile = mobile,
                dob =dob)
            // A null stored userId is sent as 0.
            apiRepository.editProfile(profile.userId?.toInt() ?: 0, requestedData)
                .collect {
                    when (it.status) {
                        APIStatus.SUCCESS -> {
                            // The returned data replaces the stored profile, and isUpdated tells
                            // the UI the save finished.
                            userPreferencesRepository.saveProfile(it.data)
                            _uiState.update { state ->
                                state.copy(isLoading = false, isUpdated = true)
                            }
                        }
                        // On failure, loading is cleared and the server message is shown as a
                        // toast. isUpdated stays unchanged.
                        APIStatus.ERROR -> {
                            _uiState.update { state ->
                                state.copy(isLoading = false)
                            }
                            Log.e("Error", "Error")
                            Utility().showToast(context,it.message)
                        }
                        // A LOADING emission keeps the progress flag set while the request is in
                        // flight.
                        APIStatus.LOADING -> {
                            _uiState.update { state ->
                                state.copy(isLoading = true)
                            }
                        }
                    }
                }
        }
    }
}
