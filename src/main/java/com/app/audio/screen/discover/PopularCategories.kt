/*
 * Shows a heading and a horizontal, lazily built row of category chips from the given list. Each
 * chip's click passes the whole Categories object back to the caller. No chip is ever drawn as
 * selected, and an empty list leaves only the heading and its spacing.
 */
package com.app.audio.screen.discover

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.commonUI.CategoryItem
import com.app.audio.network.model.response.Categories
import com.app.audio.theme.whiteColor

/**
 * The popular categories as one row of chips; a chip reports its category.
 */
@Composable
fun PopularCategories(categories: List<Categories>, onCategory: (Categories) -> Unit) {
    Column {
        Spacer(Modifier.height(20.dp))
        Text(text = stringResource(R.string.popular_categories), color = whiteColor, fontSize = 16.sp)
        Spacer(Modifier.height(10.dp))
        LazyRow {
            // Items are looked up by index into categories. A null name shows an empty chip label
            // instead of skipping the chip.
            items(categories.size) { index ->
                val category = categories[index]
                CategoryItem(name = category.name ?: "", colorSelected = false, onCategory = { onCategory(category) })
            }
        }
    }
}
