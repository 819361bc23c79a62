package com.app.audio.screen.player

import android.app.Activity
import android.content.Context

/**
 * Handles the back navigation action.
 *
 * @param context The current context
 * */
internal class ActivityBackActionTwo(private val context: Context) : () -> Unit {
    /**
     * The cast throws unless this context is an Activity.
     */
    override fun invoke() {
        (context as Activity).onBackPressed()
    }
}
