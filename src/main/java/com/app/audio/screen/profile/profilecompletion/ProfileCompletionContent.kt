/*
 * A first-sign-in form bound to ProfileCompletionVM's state. Every field and gender choice is sent
 * to the view model as a change event, and Submit sends SaveAndUpdate. Validation, saving and
 * error messages all happen in the view model. Gender radios compare Gender keys rather than
 * labels, so the selection does not depend on the device language. Once the view model sets
 * isUpdated, onCompleted is called.
 */
package com.app.audio.screen.profile.profilecompletion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.TextFieldWithLabel
import com.app.audio.enums.Gender
import com.app.audio.theme.whiteColor

/**
 * First sign-in: asks for the profile fields (date of birth as dd-MM-yyyy) and goes on through
 * onCompleted once they are saved.
 */
@Composable
fun ProfileCompletionContent(onCompleted: () -> Unit, vm: ProfileCompletionVM = hiltViewModel()) {
    val state by vm.uiState.collectAsState()

    // The effect enters composition only when isUpdated becomes true. Its Unit key makes it run
    // once while the flag stays true; it would run again only if the flag went false and then
    // true.
    if (state.isUpdated) {
        LaunchedEffect(Unit) { onCompleted() }
    }

    Column(
        Modifier
            .fillMaxSize()
            .padding(24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = stringResource(R.string.complete_your_profile), color = whiteColor, fontSize = 22.sp)
        TextFieldWithLabel(stringResource(R.string.first_name), state.firstName, state.firstNameError) {
            vm.onEvent(ProfileCompletionContract.Event.OnFirstNameChanged(it))
        }
        TextFieldWithLabel(stringResource(R.string.last_name), state.lastName, state.lastNameError) {
            vm.onEvent(ProfileCompletionContract.Event.OnLastNameChanged(it))
        }
        TextFieldWithLabel(stringResource(R.string.email_address), state.email, state.emailError) {
            vm.onEvent(ProfileCompletionContract.Event.OnEmailChanged(it))
        }
        TextFieldWithLabel(stringResource(R.string.mobile_number), state.mobile, state.mobileError) {
            vm.onEvent(ProfileCompletionContract.Event.OnMobileChanged(it))
        }
        Text(text = stringResource(R.string.gender), color = whiteColor)
        Row {
            // Pairs each Gender with its label. The key is what gets compared and sent, and the
            // label is only displayed. For example, choosing the female row sends
            // Gender.Female.gender.toString().
            listOf(Gender.Male to R.string.male, Gender.Female to R.string.female, Gender.Other to R.string.other)
                .forEach { (gender, label) ->
                    val selected = state.gender == gender.gender.toString()
                    // The whole row is selectable, so tapping the label text picks it too.
                    // RadioButton has onClick = null so the tap is handled only once.
                    Row(
                        Modifier.selectable(selected) {
                            vm.onEvent(ProfileCompletionContract.Event.OnGenderChanged(gender.gender.toString()))
                        },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = selected, onClick = null)
                        Text(text = stringResource(label), color = whiteColor)
                    }
                }
        }
        // Empty means no error, so the red message is drawn only after a failed submit and stays
        // until the gender is changed.
        if (state.genderError.isNotEmpty()) Text(text = state.genderError, color = Color.Red)
        // Shown after the gender choice, unlike the order on the edit screen.
        TextFieldWithLabel(stringResource(R.string.date_of_birth), state.dob, state.dobError) {
            vm.onEvent(ProfileCompletionContract.Event.OnDobChanged(it))
        }
        Spacer(Modifier.height(8.dp))
        AppButton(stringResource(R.string.submit)) {
            // isLoading is read when the tap happens. While a save is pending, further taps send
            // nothing, which prevents a second request.
            if (!state.isLoading) vm.onEvent(ProfileCompletionContract.Event.SaveAndUpdate)
        }
    }
}
