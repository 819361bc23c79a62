/*
 * A settings screen with a header and a delete-account button. The button only opens a
 * confirmation dialog. Confirming closes the dialog and sends OnDeleteAccount to SettingsVM. When
 * the view model reports accountDeleted, onAccountDeleted is called.
 */
package com.app.audio.screen.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.Header
import com.app.audio.screen.menu.DeleteAccountDialog
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

@Composable
fun SettingsContent(
    onBackPressed: () -> Unit,
    onAccountDeleted: () -> Unit,
    vm: SettingsVM = hiltViewModel()
) {
    val state by vm.uiState.collectAsState()
    // Dialog visibility is kept in composition, not in the view model, so it resets when the
    // screen leaves composition.
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Keyed on the flag, so it runs again when the flag changes and calls onAccountDeleted only
    // when the flag is true.
    LaunchedEffect(state.accountDeleted) { if (state.accountDeleted) onAccountDeleted() }

    Column(modifier = Modifier.fillMaxSize().background(backgroundVerticalGradient).padding(16.dp)) {
        Header(imageVector = null, text = stringResource(R.string.settings), backPressed = onBackPressed)
        TextButton(onClick = { showDeleteDialog = true }) {
            Text(
                text = stringResource(R.string.delete_account),
                color = whiteColor,
                fontFamily = plusJakartaSansFontFamily,
                style = unscaledTextStyle(size = 15.sp)
            )
        }
    }
    // Drawn after the Column, so the dialog sits over the screen.
    if (showDeleteDialog) {
        // On confirm the dialog is hidden before the event is sent, so it does not stay open while
        // the deletion runs. Dismissing only hides it.
        DeleteAccountDialog(
            onDismiss = { showDeleteDialog = false },
            onConfirm = {
                showDeleteDialog = false
                vm.onEvent(SettingsContract.Event.OnDeleteAccount)
            }
        )
    }
}
