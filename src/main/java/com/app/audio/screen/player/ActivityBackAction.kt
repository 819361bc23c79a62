package com.app.audio.screen.player

import android.app.Activity
import android.content.Context

/**
 * Handles the back navigation action.
 *
 * @param context The current context
 * */
internal class ActivityBackAction(private val context: Context) : () -> Unit {
    /**
     * The context must itself be an Activity, or the cast throws.
     */
    override fun invoke() {
        (context as Activity).onBackPressed()
    }
}
