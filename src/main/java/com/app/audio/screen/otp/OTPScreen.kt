package com.app.audio.screen.otp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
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
        Text(text = stringResource(R.string.verification), color = whiteColor, fontSize = 22.sp)
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(if (byMobile) R.string.otp_screen_message_number else R.string.otp_screen_message_email),
            color = whiteColor
        )
        Text(text = if (byMobile) "$phoneCode $mobileNumber" else email, color = whiteColor)
        Spacer(Modifier.height(16.dp))
        OutlinedTextField(
            value = state.otpCode,
            onValueChange = { vm.onEvent(OTPContract.Event.otpCodeChanged(it)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            isError = state.verificationCodeError.isNotEmpty(),
            modifier = Modifier.fillMaxWidth()
        )
        if (state.verificationCodeError.isNotEmpty()) Text(text = state.verificationCodeError, color = Color.Red)
        Spacer(Modifier.height(16.dp))
        Button(
            onClick = { vm.onEvent(OTPContract.Event.Send) },
            enabled = !state.isLoading,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(stringResource(R.string.verify_otp))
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
