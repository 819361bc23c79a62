/*
 * Sign-in form driven by LoginVM through LoginContract events, with its view drawn from the VM's
 * uiState. The chosen country's dial code is pushed into the VM, and field edits and Submit go to
 * it as events. When the VM reports loggedIn, the form passes the sign-in details up through
 * onOTPSent and then asks the VM to reset. The dial code decides both which fields show and which
 * source and username are sent. Country picking and the terms and privacy pages are left to the
 * caller.
 */
package com.app.audio.screen.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.TextFieldWithLabel
import com.app.audio.enums.LoginSource
import com.app.audio.enums.StaticContentType
import com.app.audio.theme.whiteColor
import com.app.ccp.CountryData

/**
 * Sign-in form: the selected country (a tap opens the picker), the mobile number and, outside
 * India, the email. Once the code is sent, onOTPSent gets (loginSource, username, phoneCode,
 * mobileNumber, email) as LoginVM sent them: India signs in by mobile number, the rest by email.
 */
@Composable
fun LoginContent(
    selectedCountry: CountryData,
    onOTPSent: (String, String, String, String, String) -> Unit,
    onCountryClick: () -> Unit,
    onStaticContentClick: (String) -> Unit,
    vm: LoginVM = hiltViewModel(),
) {
    // Delegated with by, so every new state the VM emits recomposes the form.
    val state by vm.uiState.collectAsState()

    // Keyed on the dial code, this runs on first composition and again each time the chosen code
    // changes. Switching between two countries that share a code sends nothing new.
    LaunchedEffect(selectedCountry.cCodes) {
        vm.onEvent(LoginContract.Event.PhoneCodeChanged(selectedCountry.cCodes))
    }

    // The effect inside is keyed on Unit. It starts when loggedIn makes this block enter
    // composition, and it does not restart while the block stays composed.
    if (state.loggedIn) {
        LaunchedEffect(Unit) {
            // Example: if phoneCode equals indiaPhoneCode, the source is Mobile and the username
            // is the mobile number. Any other code gives Email, with the email as username.
            // phoneCode, mobile number and email are passed in every case.
            val byMobile = state.phoneCode == vm.indiaPhoneCode
            onOTPSent(
                if (byMobile) LoginSource.Mobile.source else LoginSource.Email.source,
                if (byMobile) state.mobileNumber else state.email,
                state.phoneCode,
                state.mobileNumber,
                state.email,
            )
            // Sent only after onOTPSent has been called, so the caller gets the values before the
            // reset.
            vm.onEvent(LoginContract.Event.ResetUIState)
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(R.drawable.logo_horizontal),
            contentDescription = null,
            modifier = Modifier
                .size(160.dp)
                .align(Alignment.CenterHorizontally)
        )
        Row(
            Modifier
                .clickable { onCountryClick() }
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A flag id of 0 names no drawable, so the image and its spacer are skipped rather
            // than passed to painterResource.
            if (selectedCountry.flagResID != 0) {
                Image(
                    painter = painterResource(selectedCountry.flagResID),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(Modifier.width(8.dp))
            }
            // Shows the country name followed by its dial code in parentheses.
            Text(text = "${selectedCountry.cNames} (${selectedCountry.cCodes})", color = whiteColor)
        }
        // Each edit is sent as MobileNumberChanged, and mobileError from the VM is shown under the
        // field.
        TextFieldWithLabel(
            label = stringResource(R.string.mobile_number),
            value = state.mobileNumber,
            error = state.mobileError
        ) { vm.onEvent(LoginContract.Event.MobileNumberChanged(it)) }
        // India signs in by mobile number alone; LoginVM checks the email only for other codes.
        if (state.phoneCode != vm.indiaPhoneCode) {
            Spacer(Modifier.height(12.dp))
            // Each edit is sent as EmailChanged, and emailError from the VM is shown under the
            // field.
            TextFieldWithLabel(
                label = stringResource(R.string.email_address),
                value = state.email,
                error = state.emailError
            ) { vm.onEvent(LoginContract.Event.EmailChanged(it)) }
        }
        Spacer(Modifier.height(24.dp))
        // Taps are ignored while state.loading is true, so only one Submit is sent for each
        // running request.
        AppButton(stringResource(R.string.continue_text)) {
            if (!state.loading) vm.onEvent(LoginContract.Event.Submit)
        }
        Spacer(Modifier.height(16.dp))
        Text(text = stringResource(R.string.by_signing_up), color = whiteColor)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Each link passes its StaticContentType type string, so the caller can open the
            // matching page.
            Text(
                text = stringResource(R.string.terms_and_conditions),
                color = whiteColor,
                modifier = Modifier.clickable { onStaticContentClick(StaticContentType.TermsAndConditions.type) }
            )
            Text(
                text = stringResource(R.string.privacy_policy),
                color = whiteColor,
                modifier = Modifier.clickable { onStaticContentClick(StaticContentType.PrivacyPolicy.type) }
            )
        }
    }
}
