/*
 * Opens the view-all screen for the top ten list with its type, the localized title, and -1 as the
 * category id, meaning no category is picked.
 */
package com.app.audio.screen.home

import android.content.Context

import com.app.audio.R
import com.app.audio.enums.ViewAllType

internal class ViewAllTopTenAction(
    private val onViewAll: (String, Int, String) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        onViewAll.invoke(
            ViewAllType.TopTenList.type, -1,
            context.getString(R.string.top_10)
        )
    }
}
