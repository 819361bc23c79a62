/*
 * Drives a one-time-code screen by keeping one immutable state object in a StateFlow and changing
 * it only through onEvent. The login details (loginSource, username, phoneCode, mobileNumber,
 * email) must reach the state through their events before Send or Resend, because the requests
 * read them from there. Send checks that the code is not blank and then logs in, using the code as
 * the password. A successful login saves the tokens, loads the profile, fetches the Firebase
 * messaging token and posts it back with the stored profile. Resend calls the phone or email
 * forgot-password endpoint and sets the timer flag.
 */
package com.app.audio.screen.otp

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.R
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.LoginSource
import com.app.audio.enums.YesNoEnum
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.EditProfileRequest
import com.app.audio.network.model.request.ForgotPasswordByPhoneRequest
import com.app.audio.network.model.request.ForgotPasswordRequest
import com.app.audio.network.model.request.LoginRequest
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

@HiltViewModel
class OTPVM @Inject constructor(
    @ApplicationContext val context: Context,
    val apiRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository,
) : ViewModel(), OTPContract {
    /**
     * Only this class writes the state; the screen reads the read-only uiState view. The initial
     * values come from the defaults of OTPContract.State.
     */
    private val _uiState = MutableStateFlow(OTPContract.State())
    val uiState: StateFlow<OTPContract.State> = _uiState.asStateFlow()

    /**
     * Each branch replaces the state through update, which retries its copy until the
     * compare-and-set succeeds, so concurrent writers never lose a field. Each digit field and
     * otpCode clears verificationCodeError, so a shown error goes away as soon as the user edits
     * any box. Only otpCode is read when sending; code1 to code6 are stored without being
     * combined.
     */
    override fun onEvent(event: OTPContract.Event) {
        when (event) {
            is OTPContract.Event.Code1Changed -> _uiState.update {
                it.copy(
                    code1 = event.code,
                    verificationCodeError = "",
                )
            }

            is OTPContract.Event.Code2Changed -> _uiState.update {
                it.copy(
                    code2 = event.code,
                    verificationCodeError = "",
                )
            }

            is OTPContract.Event.Code3Changed -> _uiState.update {
                it.copy(
                    code3 = event.code,
                    verificationCodeError = "",
                )
            }

            is OTPContract.Event.Code4Changed -> _uiState.update {
                it.copy(
                    code4 = event.code,
                    verificationCodeError = "",
                )
            }

            is OTPContract.Event.Code5Changed -> _uiState.update {
                it.copy(
                    code5 = event.code,
                    verificationCodeError = "",
                )
            }

            is OTPContract.Event.Code6Changed -> _uiState.update {
                it.copy(
                    code6 = event.code,
                    verificationCodeError = "",
                )
            }

            is OTPContract.Event.otpCodeChanged -> _uiState.update {
                it.copy(
                    otpCode = event.otpCode,
                    verificationCodeError = "",
                )
            }

            is OTPContract.Event.LoginSourceChanged -> _uiState.update {
                it.copy(loginSource = event.loginSource)
            }

            is OTPContract.Event.UsernameChanged -> _uiState.update {
                it.copy(username = event.username)
            }

            is OTPContract.Event.PhoneCodeChanged -> _uiState.update {
                it.copy(phoneCode = event.phoneCode)
            }

            is OTPContract.Event.MobileNumberChanged -> _uiState.update {
                it.copy(mobileNumber = event.mobileNumber)
            }

            is OTPContract.Event.EmailChanged -> _uiState.update {
                it.copy(email = event.email)
            }

            is OTPContract.Event.Send -> {
                otpValidation()
            }

            is OTPContract.Event.Resend -> {
                resendOTP()
            }

            is OTPContract.Event.StopTimer -> {
                // Only clears the flag. It is set again only by startTimer, after a resend
                // succeeds.
                _uiState.update {
                    it.copy(timerTicking = false)
                }
            }
        }
    }

    private fun otpValidation() {
        // Trimming makes a whitespace-only code count as empty: "  " sets the required-code
        // message and sends nothing. Only emptiness is checked, not length or digits.
        if (uiState.value.otpCode.trim().isEmpty()) {
            _uiState.update {
                it.copy(verificationCodeError = context.getString(R.string.verification_code_required))
            }
        } else {
            login()
        }
    }

    private fun login() {
        // The code goes as the password. The FCM token is attached afterwards through editProfile
        // once the profile has loaded.
        val request = LoginRequest(
            firstName = "",
            loginSource = _uiState.value.loginSource,
            password = _uiState.value.otpCode,
            username = _uiState.value.username,
            countryCode = _uiState.value.phoneCode,
        )
        // The request is built before launch, so it carries the state as it was when Send was
        // handled.
        viewModelScope.launch {
            apiRepository.login(request).collect { response ->
                when (response.status) {
                    APIStatus.LOADING -> {
                        showLoader()
                    }

                    APIStatus.SUCCESS -> {
                        hideLoader()
                        response.data?.let {
                            // The refresh token is saved even when no access token comes back. If
                            // token is null, the loader is hidden but nothing else happens: no
                            // logged-in flag, no profile load and no state change for navigation.
                            it.refreshtoken?.let { refreshToken -> userPreferencesRepository.saveRefreshToken(refreshToken) }
                            // The session only counts as logged in once an access token arrived
                            it.token?.let { token ->
                                userPreferencesRepository.saveToken(token)
                                userPreferencesRepository.saveLoggedIn(true)
                                // firstLogin is passed through so the profile step can choose
                                // between the create-password flag and the success flag.
                                getProfile(it.firstLogin)
                            }
                        }
                    }

                    APIStatus.ERROR -> {
                        // A failed login also clears any stored logged-in flag before showing the
                        // server message.
                        userPreferencesRepository.saveLoggedIn(false)
                        hideLoader()
                        Utility().showToast(context, response.message)
                    }
                }
            }
        }
    }

    /**
     * Loads the profile after login. The screen learns the result only through the
     * isCreatePassword or isSuccess flags set below.
     */
    fun getProfile(firstLogin: String?) {
        viewModelScope.launch {
            apiRepository.myProfile().collect { response ->
                when (response.status) {
                    APIStatus.LOADING -> {
                        showLoader()
                    }

                    APIStatus.SUCCESS -> {
                        hideLoader()
                        // The profile is stored before updateDeviceToken runs, because editProfile
                        // later reads the stored copy instead of response.data.
                        userPreferencesRepository.saveProfile(response.data)
                        updateDeviceToken()
                        // Only an exact match with YesNoEnum.Yes.status sets isCreatePassword. A
                        // null or any other value sets isSuccess.
                        if (firstLogin == YesNoEnum.Yes.status) {
                            _uiState.update {
                                it.copy(isCreatePassword = true)
                            }
                        } else {
                            _uiState.update {
                                it.copy(isSuccess = true)
                            }
                        }
                    }

                    APIStatus.ERROR -> {
                        hideLoader()
                        Utility().showToast(context, response.message)
                    }
                }
            }
        }
    }

    private fun resendOTP() {
        // Only the exact LoginSource.Mobile.source value uses the phone endpoint with phoneCode
        // and mobileNumber. Every other loginSource falls back to the email request.
        if (_uiState.value.loginSource == LoginSource.Mobile.source) {
            forgotPasswordByPhone()
        } else {
            forgotPassword()
        }
    }

    private fun forgotPasswordByPhone() {
        viewModelScope.launch {
            val request = ForgotPasswordByPhoneRequest(
                countryCode = _uiState.value.phoneCode,
                mobileno = _uiState.value.mobileNumber,
            )
            apiRepository.forgotPasswordByPhone(request).collect { response ->
                when (response.status) {
                    APIStatus.LOADING -> {
                        showLoader()
                    }

                    APIStatus.SUCCESS -> {
                        hideLoader()
                        // The timer starts only after a successful resend. On ERROR, timerTicking
                        // keeps its current value.
                        startTimer()
                        Utility().showToast(
                            context,
                            response.data?.message,
                        )
                    }

                    APIStatus.ERROR -> {
                        hideLoader()
                        Utility().showToast(context, response.message)
                    }
                }
            }
        }
    }

    private fun forgotPassword() {
        viewModelScope.launch {
            val request = ForgotPasswordRequest(
                emailId = _uiState.value.email,
            )
            apiRepository.forgotPassword(request).collect { response ->
                when (response.status) {
                    APIStatus.LOADING -> {
                        showLoader()
                    }

                    APIStatus.SUCCESS -> {
                        hideLoader()
                        startTimer()
                        Utility().showToast(
                            context,
                            response.data?.message,
                        )
                    }

                    APIStatus.ERROR -> {
                        hideLoader()
                        Utility().showToast(context, response.message)
                    }
                }
            }
        }
    }

    fun updateDeviceToken() {
        viewModelScope.launch {
            // The listener runs as a callback of the Firebase task, not inside this coroutine;
            // launch covers only its registration. A failed token fetch still calls editProfile,
            // with an empty device token.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val deviceToken = task.result
                    editProfile(deviceToken)
                } else {
                    editProfile("")
                }
            }
        }
    }

    private fun editProfile(deviceToken: String) {
        viewModelScope.launch {
            // first() takes a single snapshot of the stored profile. Each nullable field below is
            // replaced with an empty string, so the request never carries nulls.
            var profile = userPreferencesRepository.getProfile().first()
            val request = EditProfileRequest(
                emailId = profile.emailId ?: "",
                firstName = profile.firstName ?: "",
                lastName = profile.lastName ?: "",
                gender = profile.gender ?: "",
                deviceToken = deviceToken,
                mobile = profile.mobile?.toString() ?: "",
                dob = profile.dob ?: "",
            )
            // A null userId is replaced with "0", so the call goes out with user id 0.
            apiRepository.editProfile(
                userId = Integer.valueOf(profile.userId ?: "0"),
                request = request,
            ).collect { response ->
                when (response.status) {
                    APIStatus.LOADING -> {
                        showLoader()
                    }

                    APIStatus.SUCCESS -> {
                        // The edit result is not read; success only hides the loader.
                        hideLoader()
                    }

                    APIStatus.ERROR -> {
                        hideLoader()
                        Utility().showToast(context, response.message)
                    }
                }
            }
        }
    }

    /**
     * showLoader and hideLoader set a single isLoading flag that every network call in this class
     * shares.
     */
    fun showLoader() {
        _uiState.update {
            it.copy(isLoading = true)
        }
    }

    fun hideLoader() {
        _uiState.update {
            it.copy(isLoading = false)
        }
    }

    /**
     * Called only after a successful forgot-password request. StopTimer is the only event that
     * clears the flag.
     */
    fun startTimer() {
        _uiState.update {
            it.copy(timerTicking = true)
        }
    }
}
