/*
 * Binds one category to a no-argument click handler.
 */
package com.app.audio.screen.home

import com.app.audio.network.model.response.Categories

class CategoryClickAction(
    private val onCategory: (Int, String) -> Unit,
    private val category: Categories
) : () -> Unit {
    override fun invoke() {
        // A missing id becomes -1 and a missing name an empty string.
        onCategory(category.id ?: -1, category.name.orEmpty())
    }
}
