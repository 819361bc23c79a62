package com.app.audio.screen.player

import androidx.compose.foundation.lazy.LazyListScope

/**
 * The Row Data Picker Content
 * Which contains the list of DataPicker items
 *
 * @param list The list data picker items
 * @param selectedQuality [String] The current selected data picker quality
 * @param onClick A click from the any one data picker item, It return click [String] item quality
 *
 * */
internal class DataPickerRowContent(
    private val list: List<String>,
    private val selectedQuality: String,
    private val onClick: (String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // One row per entry in list order; an empty list adds no rows.
        lazyListScope.items(list.size) { index ->
            val item = list[index]
            // Selection is plain string equality, so a quality listed twice shows both rows as
            // selected.
            val isSelect = selectedQuality == item
            DataPickerItem(item, isSelect) {
                onClick.invoke(item)
            }
        }
    }
}
