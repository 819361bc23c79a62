/*
 * A composable lambda that renders SearchBar with a text-change callback that ignores every input.
 */
package com.app.audio.commonUI

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal val searchBarPreview: @Composable () -> Unit = {
    SearchBar(
        onSearchTextChanged = {  }
    )
}
