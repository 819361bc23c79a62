/*
 * A composable lambda that renders ListBottomSheet with two sample strings and empty hide and
 * selection callbacks.
 */
package com.app.audio.commonUI

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal val listBottomSheetPreview: @Composable () -> Unit = {
    ListBottomSheet(
        items = arrayListOf("Data 1","Data 2"),
        hideModal={  },
        onItemSelected = { _, _ ->

            }
    )
}
