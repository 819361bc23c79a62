/*
 * Renders TextFieldWithLabel with an empty value, an error message and an empty trailing lambda.
 */
package com.app.audio.commonUI

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal val textFieldWithLabelPreview: @Composable () -> Unit = {
    TextFieldWithLabel(
        label = "Playlist Name",
        value = "",
        error = "Name required"
    ) {
        
    }
}
