/*
 * Shows MenuContent in the Compose preview, passing four empty lambdas as its callbacks.
 */
package com.app.audio.screen.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(showBackground = true)
fun MenuContentPreview() {
    MenuContent({}, {}, {}, {})
}
