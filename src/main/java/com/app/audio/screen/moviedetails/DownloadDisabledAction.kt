/*
 * Shows a toast saying downloading is not enabled, using the context supplied at construction.
 */
package com.app.audio.screen.moviedetails

import android.content.Context
import com.app.audio.utility.Utility

internal class DownloadDisabledAction(
    private val context: Context
): Function0<Unit> {
    override fun invoke(){
        Utility()
            .showToast(context, "Download Not Enabled")
    }
}
