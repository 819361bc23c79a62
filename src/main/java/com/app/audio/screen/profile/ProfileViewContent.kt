/*
 * A read-only profile screen. It asks ProfileVM to load the profile once when it enters
 * composition, then draws whatever state.profile holds. The header's button leads to editing
 * through onEditProfile. Below it are a round profile image and one labelled row per field. Null
 * fields show as empty text, and the gender key is turned into a localized word.
 */
package com.app.audio.screen.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.commonUI.Header
import com.app.audio.commonUI.ViewFieldInfo
import com.app.audio.enums.Gender
import com.app.audio.theme.backgroundVerticalGradient

@Composable
fun ProfileViewContent(
    onBackPressed: () -> Unit,
    onEditProfile: () -> Unit,
    vm: ProfileVM = hiltViewModel()
) {
    val state by vm.uiState.collectAsState()
    // The Unit key never changes, so the load runs once each time the screen enters composition
    // and not on every recomposition.
    LaunchedEffect(Unit) { vm.onEvent(ProfileContract.Event.LoadProfile) }
    val profile = state.profile
    // The stored gender is its Gender key ("0", "1", "2").
    val gender = when (profile.gender) {
        // Each Gender key is compared as a string, so a stored Female key shows the localized
        // "female" text. Any other value is shown as stored, and null shows empty.
        Gender.Male.gender.toString() -> stringResource(R.string.male)
        Gender.Female.gender.toString() -> stringResource(R.string.female)
        Gender.Other.gender.toString() -> stringResource(R.string.other)
        else -> profile.gender.orEmpty()
    }

    Column(
        modifier = Modifier.fillMaxSize().background(backgroundVerticalGradient)
            .verticalScroll(rememberScrollState()).padding(16.dp)
    ) {
        Header(
            title = stringResource(R.string.my_profile),
            btnTitle = stringResource(R.string.edit_profile),
            onTitlePressed = onEditProfile,
            onBackPressed = onBackPressed
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The same placeholder is used while the image loads and when loading fails. The image is
        // cropped to fill a 96dp square and then clipped to a circle, centred in the column.
        AsyncImage(
            model = profile.userImage,
            contentDescription = stringResource(R.string.profile),
            placeholder = painterResource(R.drawable.profile_placeholder),
            error = painterResource(R.drawable.profile_placeholder),
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(96.dp).clip(CircleShape).align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(16.dp))
        ViewFieldInfo(title = stringResource(R.string.first_name), value = profile.firstName.orEmpty())
        ViewFieldInfo(title = stringResource(R.string.last_name), value = profile.lastName.orEmpty())
        ViewFieldInfo(title = stringResource(R.string.email_address), value = profile.emailId.orEmpty())
        // mobile is not stored as a string, so it is converted with toString(), and a null number
        // shows empty.
        ViewFieldInfo(title = stringResource(R.string.mobile_number), value = profile.mobile?.toString().orEmpty())
        ViewFieldInfo(title = stringResource(R.string.gender), value = gender)
        ViewFieldInfo(title = stringResource(R.string.date_of_birth), value = profile.dob.orEmpty())
    }
}
