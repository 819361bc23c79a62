package com.app.audio.utility

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.CountDownTimer

object Util {
    /**
     * The player's sleep timer, kept here so it outlives a recomposition; null when none is set.
     */
    var sleepTimer: CountDownTimer? = null

    /**
     * Cancels the sleep timer, if any, so it cannot fire after the player is gone.
     */
    fun removeTimer() {
        sleepTimer?.cancel()
        sleepTimer = null
    }
}

/**
 * The Activity behind context, unwrapping ContextWrappers (such as Compose's LocalContext);
 * null for an application context.
 */
fun getActivity(context: Context): Activity? {
    var current: Context? = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
