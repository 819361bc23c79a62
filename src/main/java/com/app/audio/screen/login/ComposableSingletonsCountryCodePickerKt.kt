package com.app.audio.screen.login

import androidx.compose.runtime.Composable

/**
 * Holds one shared composable lambda instance, reused rather than rebuilt per call.
 */
object ComposableSingletonsCountryCodePickerKt {
    // Picker with no-op callbacks, used for previewing
    internal var preview: @Composable () -> Unit = {
        CountryCodePicker({}, {})
    }
}
