/*
 * A profile edit form that keeps no values of its own. Every field shows the value and error held
 * in EditProfileVM's state and sends each change back as an event. Save sends SaveAndUpdate, and
 * the view model decides whether the form is valid. When the view model sets isUpdated, the screen
 * leaves through onBackPressed. A loader covers the form while isLoading is set.
 */
package com.app.audio.screen.profile.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.Header
import com.app.audio.commonUI.TextFieldWithLabel
import com.app.audio.theme.appButtonColor
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

@Composable
fun EditProfileContent(
    onBackPressed: () -> Unit,
    vm: EditProfileVM = hiltViewModel()
) {
    val state by vm.uiState.collectAsState()
    // Saved: back to the profile, which shows the stored profile.
    LaunchedEffect(state.isUpdated) { if (state.isUpdated) onBackPressed() }

    Column(
        modifier = Modifier.fillMaxSize().background(backgroundVerticalGradient)
            .verticalScroll(rememberScrollState()).padding(16.dp)
    ) {
        Header(imageVector = null, text = stringResource(R.string.edit_profile), backPressed = onBackPressed)
        // The error passed to each field comes from state, so messages appear and clear only when
        // the view model changes them.
        TextFieldWithLabel(label = stringResource(R.string.first_name), value = state.firstName, error = state.firstNameError) {
            vm.onEvent(EditProfileContract.Event.OnFirstNameChanged(it))
        }
        TextFieldWithLabel(label = stringResource(R.string.last_name), value = state.lastName, error = state.lastNameError) {
            vm.onEvent(EditProfileContract.Event.OnLastNameChanged(it))
        }
        TextFieldWithLabel(label = stringResource(R.string.email_address), value = state.email, error = state.emailError) {
            vm.onEvent(EditProfileContract.Event.OnEmailChanged(it))
        }
        TextFieldWithLabel(label = stringResource(R.string.mobile_number), value = state.mobile, error = state.mobileError) {
            vm.onEvent(EditProfileContract.Event.OnMobileChanged(it))
        }
        TextFieldWithLabel(label = stringResource(R.string.date_of_birth), value = state.dob, error = state.dobError) {
            vm.onEvent(EditProfileContract.Event.OnDobChanged(it))
        }
        EditText(stringResource(R.string.gender), 14, FontWeight.Medium)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Gender is matched against the displayed label text, not a Gender key. A radio shows
            // as selected only when state.gender holds that exact localized string, and
            // OnGenderChanged sends the label itself.
            listOf(R.string.male, R.string.female, R.string.other).forEach { id ->
                val label = stringResource(id)
                // The whole row is made selectable with Role.RadioButton, so tapping the label
                // also selects it and accessibility reports a radio button. RadioButton gets
                // onClick = null so it does not handle the tap a second time.
                Row(
                    modifier = Modifier.selectable(
                        selected = state.gender == label,
                        role = Role.RadioButton,
                        onClick = { vm.onEvent(EditProfileContract.Event.OnGenderChanged(label)) }
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(selected = state.gender == label, onClick = null)
                    EditText(label, 14, FontWeight.Normal)
                }
            }
        }
        // An empty genderError means no error, so the red line is drawn only when a message is
        // present.
        if (state.genderError.isNotEmpty()) EditText(state.genderError, 12, FontWeight.Normal, Color.Red)
        Spacer(modifier = Modifier.height(20.dp))
        // Every tap sends SaveAndUpdate, and the view model checks the fields before anything is
        // saved.
        Button(
            onClick = { vm.onEvent(EditProfileContract.Event.SaveAndUpdate) },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = appButtonColor)
        ) { EditText(stringResource(R.string.save_and_update), 15, FontWeight.Bold) }
    }
    // Placed after the Column, so the loader draws over the form.
    if (state.isLoading) APICallLoader()
}

/**
 * Shared text style for this screen. size is given in whole sp and passed to unscaledTextStyle,
 * and color defaults to white unless a caller passes one, as the gender error does with red.
 */
@Composable
private fun EditText(text: String, size: Int, weight: FontWeight, color: Color = whiteColor) {
    Text(
        text = text,
        color = color,
        fontWeight = weight,
        fontFamily = plusJakartaSansFontFamily,
        style = unscaledTextStyle(size = size.sp)
    )
}
