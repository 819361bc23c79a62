/*
 * Keeps one composable lambda that draws OTPContent with five empty strings and three no-op
 * callbacks, so it needs no real data.
 */
package com.app.audio.screen.otp

import androidx.compose.runtime.Composable

internal object ComposableSingletons{


    object OTPContentKt {

        internal val preview: @Composable () -> Unit = {
            OTPContent(
                "",
                "",
                "",
                "",
                "",
                {},
                {},
                {}
            )
        }
    }
}
