package com.app.audio.screen.home

import android.content.Context

import androidx.compose.runtime.State

import com.app.audio.R
import com.app.audio.enums.ViewAllType

internal class ViewAllTrendingAction(
    private val onViewAll: (String, Int, String) -> Unit,
    private val context: Context,
    private val uiState: State<HomeContract.State>
) : () -> Unit {
    /**
     * Category id is read at click time, so the current selection is sent; -1 when none is picked.
     */
    override fun invoke() {
        onViewAll.invoke(
            ViewAllType.Trending.type,
            uiState.value.selectedCategoriesId,
            context.getString(R.string.trending)
        )
    }
}
