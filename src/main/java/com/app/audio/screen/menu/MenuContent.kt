/*
 * Draws the Profile screen from MenuVM's uiState: the photo, name and contact, the active plan or
 * an upgrade card, the menu list, sign-out and delete-account. Local flags open a
 * camera-or-gallery sheet and a delete confirmation dialog. A picked or captured photo is first
 * written to the app cache, then sent to the VM as OnImageChanged with its Uri and file path.
 * Sign-out and deletion only send events. Leaving the screen happens later, when the VM sets
 * accountDeletedOrLogout and the effect calls onLogoutClick.
 */
package com.app.audio.screen.menu

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.commonUI.ListBottomSheet
import com.app.audio.theme.app_color_1
import com.app.audio.theme.appButtonColor
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.lineColor_1
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.textColor_2
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor
import androidx.compose.ui.graphics.Brush
import java.io.File

/**
 * The Profile tab and menu_graph's start screen. [onMenuItemClick] gets the item's position (0..10,
 * the order MenuVM adds them in).
 */
@Composable
fun MenuContent(
    onGradientBackgroundClick: () -> Unit,
    onMenuItemClick: (Int) -> Unit,
    onLogoutClick: () -> Unit,
    onUpgradeButtonClick: () -> Unit,
    vm: MenuVM = hiltViewModel()
) {
    val state by vm.uiState.collectAsState()
    val context = LocalContext.current
    // These two flags use plain remember, not rememberSaveable, so they are lost on a
    // configuration change.
    var showChooser by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }

    // Signed out or account deleted: the tokens are already cleared, leave for the login screen.
    LaunchedEffect(state.accountDeletedOrLogout) {
        // The effect reruns whenever the flag changes, and it calls onLogoutClick only when the
        // flag is true.
        if (state.accountDeletedOrLogout) onLogoutClick()
    }

    // GetContent gives null when the user backs out, and then nothing is sent. Otherwise the
    // picked Uri and the path of its cached copy go to the VM together.
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { vm.onEvent(MenuContract.Event.OnImageChanged(it, copyToCache(context, it).path)) }
    }
    // TakePicturePreview returns a small Bitmap, or null if the user cancels.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let {
            // The current time in the name gives each capture a new file, so an earlier capture is
            // not overwritten.
            val file = File(context.cacheDir, "profile_${System.currentTimeMillis()}.jpg")
            // The bitmap is written as JPEG at quality 90. use closes the stream even if compress
            // throws.
            file.outputStream().use { out -> it.compress(Bitmap.CompressFormat.JPEG, 90, out) }
            // Uri.fromFile gives a file Uri for the same file whose path is sent alongside it.
            vm.onEvent(MenuContract.Event.OnImageChanged(Uri.fromFile(file), file.path))
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(backgroundVerticalGradient)) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Profile header: photo (tap to change), name, mobile
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A tap anywhere on the photo, including the camera badge, opens the chooser sheet
                // further down.
                Box(modifier = Modifier.clickable { showChooser = true }) {
                    // error reuses the placeholder, so a null or failing userImage still shows the
                    // default picture. Crop fills the 72 dp circle.
                    AsyncImage(
                        model = state.profile.userImage,
                        contentDescription = stringResource(R.string.profile),
                        placeholder = painterResource(R.drawable.profile_placeholder),
                        error = painterResource(R.drawable.profile_placeholder),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(72.dp).clip(CircleShape)
                    )
                    Image(
                        painter = painterResource(R.drawable.camera),
                        contentDescription = stringResource(R.string.pick_image_from),
                        modifier = Modifier.size(22.dp).align(Alignment.BottomEnd)
                    )
                }
                Spacer(modifier = Modifier.width(14.dp))
                Column {
                    // Null parts are dropped before joining with a space. A first name with a null
                    // last name shows just the first name, with no trailing space, and two nulls
                    // show an empty line.
                    MenuText(
                        listOfNotNull(state.profile.firstName, state.profile.lastName).joinToString(" "),
                        18, FontWeight.Bold
                    )
                    // The mobile number is shown when it is non-null. Otherwise the email is
                    // shown, or an empty line when both are null.
                    MenuText(state.profile.mobile?.toString() ?: state.profile.emailId.orEmpty(), 13, FontWeight.Normal, textColor_2)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))

            // Active plan, or an invitation to get one
            val subscription = state.activeSubscription
            // With an active subscription, the card shows its plan name and bookingEndTime.
            // Otherwise a gradient card invites an upgrade, and tapping it calls
            // onGradientBackgroundClick.
            if (subscription != null) {
                Row(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp))
                        .background(lineColor_1).padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        MenuText(subscription.subsDtls?.name.orEmpty(), 16, FontWeight.Bold)
                        MenuText(subscription.bookingEndTime.orEmpty(), 12, FontWeight.Normal, textColor_2)
                    }
                    // The Upgrade button appears only when upgradeEnabled is exactly "Y"; null or
                    // any other value hides it.
                    if (subscription.upgradeEnabled == "Y") {
                        Button(
                            onClick = onUpgradeButtonClick,
                            colors = ButtonDefaults.buttonColors(containerColor = appButtonColor)
                        ) { MenuText(stringResource(R.string.upgrade), 13, FontWeight.Medium) }
                    }
                }
            } else {
                // clickable is placed before padding, so all of the rounded card responds to a
                // tap.
                Box(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp))
                        .background(Brush.horizontalGradient(listOf(app_color_1, lineColor_1)))
                        .clickable { onGradientBackgroundClick() }.padding(16.dp)
                ) { MenuText(stringResource(R.string.upgrade_your_plan), 16, FontWeight.Bold) }
            }
            Spacer(modifier = Modifier.height(8.dp))

            // The index in state.menu is what onMenuItemClick receives. Reordering the VM's list
            // therefore changes what each position means to the caller.
            state.menu.forEachIndexed { position, item ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onMenuItemClick(position) }.padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(item.icon), contentDescription = null, modifier = Modifier.size(22.dp))
                    Spacer(modifier = Modifier.width(14.dp))
                    MenuText(item.name, 15, FontWeight.Medium)
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Only the event is sent here. Navigation waits for the VM to set
            // accountDeletedOrLogout.
            TextButton(onClick = { vm.onEvent(MenuContract.Event.OnLogout) }) {
                MenuText(stringResource(R.string.sign_out), 15, FontWeight.Bold)
            }
            // Deletion is never sent directly: the dialog has to be confirmed first.
            TextButton(onClick = { showDeleteDialog = true }) {
                MenuText(stringResource(R.string.delete_account), 15, FontWeight.Bold, textColor_2)
            }
        }

        if (showChooser) {
            ListBottomSheet(
                items = arrayListOf(stringResource(R.string.camera), stringResource(R.string.gallery)),
                hideModal = { showChooser = false },
                onItemSelected = { position, _ ->
                    showChooser = false
                    if (position == 0) camera.launch(null) else gallery.launch("image/*")
                }
            )
        }
        if (showDeleteDialog) {
            // Confirming closes the dialog and then sends OnDeleteAccount. Dismissing only closes
            // it.
            DeleteAccountDialog(
                onDismiss = { showDeleteDialog = false },
                onConfirm = {
                    showDeleteDialog = false
                    vm.onEvent(MenuContract.Event.OnDeleteAccount)
                }
            )
        }
    }
}

/** Asks before the account is deleted; Settings uses it too. */
@Composable
fun DeleteAccountDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // A tap outside, Back and Cancel all go to onDismiss, so only the confirm button reaches
    // onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.delete_account_confirmation)) },
        text = { Text(stringResource(R.string.delete_account_confirmation_message)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.delete_account)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }
    )
}

/**
 * One text helper for the screen: the size in sp goes to unscaledTextStyle, the font family is
 * fixed, and the color defaults to whiteColor.
 */
@Composable
private fun MenuText(text: String, size: Int, weight: FontWeight, color: androidx.compose.ui.graphics.Color = whiteColor) {
    Text(
        text = text,
        color = color,
        fontWeight = weight,
        fontFamily = plusJakartaSansFontFamily,
        style = unscaledTextStyle(size = size.sp)
    )
}

/** The upload reads a file, so a picked content Uri is copied into the cache first. */
private fun copyToCache(context: Context, uri: Uri): File {
    // Named with the current time and no extension, so each pick gets a new cache file.
    val file = File(context.cacheDir, "profile_${System.currentTimeMillis()}")
    // Both the input and output streams are closed by use once the copy ends.
    context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
    return file
}
