/*
 * Drives the login screen: user edits and a submit request arrive as events through onEvent and
 * are folded into a single immutable state held in a StateFlow. On submit, the inputs are
 * validated against rules that depend on the selected phone code, and only a fully valid form is
 * turned into a register-or-login request. That request's result flow is collected by
 * RegisterOrLoginCollector, which writes the loading and logged-in flags back into the same state,
 * so the screen observes uiState for both form errors and progress.
 */
package com.app.audio.screen.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.R
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.LoginSource
import com.app.audio.network.model.request.RegisterOrLoginRequest
import com.app.audio.network.repository.APIRepository
import com.app.audio.utility.Utility
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LoginVM @Inject constructor(
    @ApplicationContext val context: Context,
    private val userRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository,
) : ViewModel(), LoginContract {

    val indiaPhoneCode = "+91"
    /**
     * Left public and mutable because RegisterOrLoginCollector updates loading and loggedIn on it
     * directly.
     */
    val _uiState = MutableStateFlow(LoginContract.State())
    val uiState: StateFlow<LoginContract.State> = _uiState.asStateFlow()


    override fun onEvent(event: LoginContract.Event) {
        when (event) {
            is LoginContract.Event.MobileNumberChanged -> {
                // Typing in a field clears that field's error, so a message shown after a failed
                // submit disappears as soon as the user edits.
                _uiState.update {
                    it.copy(
                        mobileNumber = event.mobileNumber, mobileError = ""
                    )
                }
            }


            is LoginContract.Event.EmailChanged -> {
                _uiState.update {
                    it.copy(
                        email = event.email, emailError = ""
                    )
                }
            }

            is LoginContract.Event.PhoneCodeChanged -> {
                // Changing the phone code leaves both error messages in place.
                _uiState.update {
                    it.copy(
                        phoneCode = event.phoneCode,
                    )
                }
            }

            is LoginContract.Event.Submit -> {
                loginValidation()
            }

            is LoginContract.Event.ResetUIState -> {
                // Clears only mobileError and the progress flags; inputs and emailError are kept.
                _uiState.update { it.copy(mobileError = "", loading = false, loggedIn = false) }
            }
        }
    }

    private fun loginValidation() {

        // Checks accumulate rather than return early, so one submit can show the mobile and email
        // errors together.
        var isValidated = true
        // With "+91" only the mobile number is checked; any other code also requires a valid
        // e-mail.
        if (_uiState.value.phoneCode == indiaPhoneCode) {
            if (_uiState.value.mobileNumber.trim().isEmpty()) {
                _uiState.update { it.copy(mobileError = context.getString(R.string.mobile_number_required)) }
                isValidated = false
            }
            // Runs even after the empty check fails; when both fail, this message replaces
            // "required" because each update overwrites mobileError.
            if (!Utility().isValidMobileNo(mobileNo = _uiState.value.mobileNumber.trim(),
                    countryCode = _uiState.value.phoneCode)) {
                _uiState.update { it.copy(mobileError = context.getString(R.string.mobile_number_invalid)) }
                isValidated = false

            }
        }
        else {
            if (_uiState.value.mobileNumber.trim().isEmpty()) {
                _uiState.update { it.copy(mobileError = context.getString(R.string.mobile_number_required)) }
                isValidated = false
            }
            if (!Utility().isValidMobileNo(mobileNo = _uiState.value.mobileNumber.trim(),
                    countryCode = _uiState.value.phoneCode)) {
                _uiState.update { it.copy(mobileError = context.getString(R.string.mobile_number_invalid)) }
                isValidated = false

            }
            if (_uiState.value.email.trim().isEmpty()) {
                _uiState.update { it.copy(emailError = context.getString(R.string.email_required)) }
                isValidated = false
            } else if (!Utility().isValidEmail(_uiState.value.email.trim())) {
                _uiState.update { it.copy(emailError = context.getString(R.string.invalid_email)) }
                isValidated = false
            }
        }

        if (isValidated) {
            registerOrLogin()
        }
    }

    private fun registerOrLogin() {

        // India numbers log in by mobile number, all others by e-mail
        val request = if (_uiState.value.phoneCode == indiaPhoneCode) {
            // The plus sign is stripped here, so "+91" is sent as "91".
            RegisterOrLoginRequest(
                countryCode = _uiState.value.phoneCode.replace("+", ""),
                emailId = _uiState.value.email,
                loginSource = LoginSource.Mobile.source,
                mobileNo = _uiState.value.mobileNumber,
                password = "1",
                username = _uiState.value.mobileNumber
            )
        } else {
            // Unlike the India branch, the phone code is sent as selected, with its plus sign.
            RegisterOrLoginRequest(
                countryCode = _uiState.value.phoneCode,
                emailId = _uiState.value.email,
                loginSource = LoginSource.Email.source,
                mobileNo = _uiState.value.mobileNumber,
                password = "1",
                username = _uiState.value.email
            )
        }


        // Each valid submit starts a new collection in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            userRepository.loginOrRegisterUser(request).collect(RegisterOrLoginCollector(
                vm = this@LoginVM
            ))

        }
    }

}
