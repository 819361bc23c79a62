package com.app.audio.screen.profile.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Shows EditProfileContent with a no-op callback.
@Suppress("ktlint:standard:backing-property-naming", "ktlint:compose:backing-property-lambda-check")
internal val editProfilePreview = composableLambdaInstance(800902649, false) @Composable { EditProfileContent({}) }
