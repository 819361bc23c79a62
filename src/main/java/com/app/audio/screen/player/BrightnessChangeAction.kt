package com.app.audio.screen.player

import android.content.Context

import androidx.compose.runtime.MutableFloatState

import com.app.audio.utility.getActivity

/**
 * Handle the device brightness
 *
 * @param brightness The brightness range
 * @param context Access the ExoPlayer Activity context
 * */
internal class BrightnessChangeAction(
    private val brightness: MutableFloatState,
    private val context: Context,
) : (Float) -> Unit {
    override fun invoke(newBrightness: Float) {
        // The state updates even when no Activity is found, so it can differ from the window's
        // brightness.
        brightness.floatValue = newBrightness
        // Assigning the attributes back to the window makes the new brightness apply.
        getActivity(context)?.window?.let { window ->
            val layoutParams = getActivity(context)?.window?.attributes

            // Update brightness level
            layoutParams?.screenBrightness = brightness.floatValue

            // Apply the updated attributes to the window
            window.attributes = layoutParams
        }
    }
}
