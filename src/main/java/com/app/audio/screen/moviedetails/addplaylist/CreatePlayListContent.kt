/*
 * Builds the create-watchlist form over CreatePlayListVM. Each edit or choice is sent as a
 * CreatePlayListContract event, and the screen redraws only from the uiState it collects. Submit
 * sends OnSubmit. Validation comes back as playlistNameError and privacyError, progress as
 * isLoading, and success as isCreatedPlayList, which leads to one call to onBackPressed.
 */
package com.app.audio.screen.moviedetails.addplaylist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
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
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.Header
import com.app.audio.commonUI.TextFieldWithLabel
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * Creates a watchlist: a name, private or public, then back to the list it was opened from.
 */
@Composable
fun CreatePlayListContent(onBackPressed: () -> Unit, vm: CreatePlayListVM = hiltViewModel()) {
    // collectAsState with no initial value reads a StateFlow, so every uiState change recomposes
    // this function.
    val uiState by vm.uiState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient)
    ) {
        Header(null, stringResource(R.string.create_watchlist)) {
            onBackPressed()
        }
        Column(modifier = Modifier.padding(10.dp)) {
            TextFieldWithLabel(
                label = stringResource(R.string.watchlist_name),
                value = uiState.playlistName,
                error = uiState.playlistNameError
            ) {
                vm.onEvent(CreatePlayListContract.Event.PlayListNameChanged(it))
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row {
                listOf(stringResource(R.string.private_text), stringResource(R.string.public_text)).forEach { label ->
                    Row(
                        modifier = Modifier.selectable(uiState.privacy == label) {
                            vm.onEvent(CreatePlayListContract.Event.PrivacyChanged(label))
                        },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick = null leaves the tap to the enclosing selectable Row, so both
                        // the button and its label select the option.
                        RadioButton(selected = uiState.privacy == label, onClick = null)
                        Text(
                            text = label,
                            modifier = Modifier.padding(end = 20.dp),
                            color = whiteColor,
                            fontFamily = circularStdFontFamily,
                            style = unscaledTextStyle(size = 14.sp)
                        )
                    }
                }
            }
            // An empty privacyError means no error, so the red line is omitted entirely.
            if (uiState.privacyError.isNotEmpty()) {
                Text(text = uiState.privacyError, color = Color.Red, style = unscaledTextStyle(size = 12.sp))
            }
            Spacer(modifier = Modifier.height(20.dp))
            AppButton(stringResource(R.string.submit)) {
                vm.onEvent(CreatePlayListContract.Event.OnSubmit)
            }
        }
    }
    // The loader is emitted after the form, while isLoading is true.
    if (uiState.isLoading) {
        APICallLoader()
    }
    if (uiState.isCreatedPlayList) {
        // Keyed on Unit, so onBackPressed runs once when isCreatedPlayList turns true, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            onBackPressed()
        }
    }
}
