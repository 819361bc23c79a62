package com.app.audio.screen.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Shows ProfileViewContent with no-op callbacks.
@Suppress("ktlint:standard:backing-property-naming", "ktlint:compose:backing-property-lambda-check")
internal val profileViewPreview = composableLambdaInstance(
    859779427,
    false,
) @Composable { ProfileViewContent({}, {}) }
