package com.app.audio.screen.login

import androidx.compose.runtime.Composable
import com.app.ccp.CountryData

/**
 * Holds one shared lambda; the first callback takes five arguments and ignores them all.
 */
object ComposableSingletonsLoginContentKt {
    // Login screen with default country data and no-op callbacks, used for previewing
    internal var preview: @Composable () -> Unit = {
        LoginContent(
            CountryData(),
            { _, _, _, _, _ -> },
            {},
            {},
        )
    }
}
