/*
 * Renders VRectImageItem with a blank imageUrl and a click handler that does nothing.
 */
package com.app.audio.commonUI

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal val vRectImageItemPreview: @Composable () -> Unit = {
    VRectImageItem(
        imageUrl = "",
        onItemClick = {

        })
}
