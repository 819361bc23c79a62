package com.app.audio.screen.otp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.Header
import com.app.audio.commonUI.TextFieldWithLabel
import com.app.audio.enums.LoginSource
import com.app.audio.theme.whiteColor
import kotlinx.coroutines.delay

// (File named OTPScreen.kt: the committed ComposableSingletons.OTPContentKt already takes the
// class name the compose compiler gives the lambdas of an OTPContent.kt.)
// Seconds before the code may be sent again, on arrival and after each resend.
private const val RESEND_SECONDS = 30

/**
 * Code entry for the sign-in started on the login screen (the five route arguments). Verify sends
 * the code; a verified user goes on through onVerified, a first sign-in through onFirstLogin.
 * Resend is offered once the countdown ends.
 */
@Composable
fun OTPContent(
    loginSource: String,
    username: String,
    phoneCode: String,
    mobileNumber: String,
    email: String,
    onBackPressed: () -> Unit,
    onVerified: () -> Unit,
    onFirstLogin: () -> Unit,
    vm: OTPVM = hiltViewModel(),
) {
    val state by vm.uiState.collectAsState()
    var seconds by rememberSaveable { mutableIntStateOf(RESEND_SECONDS) }

    LaunchedEffect(Unit) {
        vm.onEvent(OTPContract.Event.LoginSourceChanged(loginSource))
        vm.onEvent(OTPContract.Event.UsernameChanged(username))
        vm.onEvent(OTPContract.Event.PhoneCodeChanged(phoneCode))
        vm.onEvent(OTPContract.Event.MobileNumberChanged(mobileNumber))
        vm.onEvent(OTPContract.Event.EmailChanged(email))
    }

    // The first countdown runs on arrival; the VM sets timerTicking after each successful resend.
    LaunchedEffect(state.timerTicking) {
        if (state.timerTicking) seconds = RESEND_SECONDS
        while (seconds > 0) {
            delay(1000)
            seconds--
        }
        if (state.timerTicking) vm.onEvent(OTPContract.Event.StopTimer)
    }

    if (state.isSuccess) {
        LaunchedEffect(Unit) { onVerified() }
    } else if (state.isCreatePassword) {
        LaunchedEffect(Unit) { onFirstLogin() }
    }

    val byMobile = loginSource == LoginSource.Mobile.source
    Column(
        Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Header(Modifier, stringResource(R.string.verification), onBackPressed)
        Spacer(Modifier.height(16.dp))
        Text(text = if (byMobile) "$phoneCode $mobileNumber" else email, color = whiteColor)
        Spacer(Modifier.height(8.dp))
        TextFieldWithLabel(
            label = stringResource(if (byMobile) R.string.otp_screen_message_number else R.string.otp_screen_message_email),
            value = state.otpCode,
            error = state.verificationCodeError
        ) { vm.onEvent(OTPContract.Event.otpCodeChanged(it)) }
        Spacer(Modifier.height(16.dp))
        AppButton(stringResource(R.string.verify_otp)) {
            if (!state.isLoading) vm.onEvent(OTPContract.Event.Send)
        }
        Spacer(Modifier.height(16.dp))
        if (seconds > 0) {
            Text(text = "${stringResource(R.string.resend_otp_in)} 0:%02d".format(seconds), color = whiteColor)
        } else {
            Text(
                text = stringResource(R.string.resend),
                color = whiteColor,
                modifier = Modifier.clickable(enabled = !state.isLoading) { vm.onEvent(OTPContract.Event.Resend) }
            )
        }
    }
}
