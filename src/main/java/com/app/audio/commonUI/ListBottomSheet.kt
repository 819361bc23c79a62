/*
 * Shows a Material 3 modal bottom sheet with one tappable text row per string in items. The sheet
 * keeps no visibility state of its own. The caller shows it by composing it and removes it inside
 * hideModal, which is called both on a row tap and on a dismiss gesture.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.background_3
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * Modal bottom sheet listing items. A tap reports (index, item) and then hides the sheet; a
 * dismissal only hides it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ListBottomSheet(
    items: List<String>,
    hideModal: () -> Unit,
    onItemSelected: (Int, String) -> Unit
) {
    // background_3 replaces the sheet's default container colour.
    ModalBottomSheet(onDismissRequest = hideModal, containerColor = background_3) {
        LazyColumn(modifier = Modifier.padding(bottom = 20.dp)) {
            // Rows are built by index. An empty list leaves a sheet with only its 20dp bottom
            // padding. For example, tapping the second row sends (1, items[1]).
            items(items.size) { index ->
                Text(
                    text = items[index],
                    color = whiteColor,
                    fontWeight = FontWeight.Medium,
                    fontFamily = plusJakartaSansFontFamily,
                    style = unscaledTextStyle(size = 14.sp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The selection is reported before hideModal runs, so the caller has
                            // the choice before it tears the sheet down.
                            onItemSelected(index, items[index])
                            hideModal()
                        }
                        .padding(horizontal = 20.dp, vertical = 12.dp)
                )
            }
        }
    }
}
