/*
 * Shows an empty focusable popup that stays on screen until the caller removes APICallLoader from
 * composition.
 */
package com.app.audio.commonUI

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

@Composable
fun APICallLoader() {
    // Neither back press nor outside taps can dismiss it, so onDismissRequest is left empty.
    Popup(
        onDismissRequest = {},
        properties = PopupProperties(
            focusable = true,
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            excludeFromSystemGesture = true
        ),
        content = {}
    )
}
