/*
 * Adds one lazy list row per home-state category, reading the state inside each item and passing
 * the tapped category's id and name to onCategory.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.app.audio.commonUI.CategoryItem

// One CategoryItem per category; the one matching selectedCategoriesId is shown as selected.
internal fun LazyListScope.HomeCategoryItemContent(
    uiState: State<HomeContract.State>,
    onCategory: (Int, String) -> Unit,
) {
    items(uiState.value.categories.size) { i ->
        val category = uiState.value.categories[i]
        val name = category.name ?: ""
        CategoryItem(
            name = name, colorSelected = category.id == uiState.value.selectedCategoriesId,
            onCategory = { onCategory(category.id ?: -1, category.name ?: "") }
        )
    }
}
