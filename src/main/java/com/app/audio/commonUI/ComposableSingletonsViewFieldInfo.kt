/*
 * Renders ViewFieldInfo with one fixed title and value pair and no callbacks.
 */
package com.app.audio.commonUI

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal val viewFieldInfoPreview: @Composable () -> Unit = {
    ViewFieldInfo(
        title = "First Name", value = "Jordan"
    )
}
