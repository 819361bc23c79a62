/*
 * Fills a lazy list with one picker item per subtitle language. The item whose text equals the
 * selected language is marked as selected. A tap reports that item's language string to the click
 * callback. Duplicate entries equal to the selection are all marked.
 */
package com.app.audio.screen.player

import androidx.compose.foundation.lazy.LazyListScope

class SubtitleItemsBuilder(
    private val list: List<String>,
    private val selectedLanguage: String,
    private val onClick: (String) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.items(list.size) {
            SubtitlesDataPickerItem(
                list[it],
                selectedLanguage == list[it],
                {
                    onClick(list[it])
                }
            )
        }
    }
}
