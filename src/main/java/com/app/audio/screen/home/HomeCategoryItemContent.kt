package com.app.audio.screen.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.app.audio.commonUI.CategoryItem

// One CategoryItem per category; the one matching selectedCategoriesId is shown as selected.
internal fun LazyListScope.HomeCategoryItemContent2(
    uiState: State<HomeContract.State>,
    onCategory: (Int, String) -> Unit,
) {
    items(uiState.value.categories.size) { i ->
        val categories = uiState.value.categories[i]
        val name = categories.name ?: ""
        // A category with a null id is never shown as selected, yet clicking it still reports -1
        // and an empty name.
        CategoryItem(
            name = name, colorSelected = categories.id == uiState.value.selectedCategoriesId,
            onCategory = { onCategory(categories.id ?: -1, categories.name ?: "") }
        )
    }
}
