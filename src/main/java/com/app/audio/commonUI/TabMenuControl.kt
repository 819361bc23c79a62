/*
 * Draws a Material 3 TabRow on a transparent container, with the selected tab tracked in local
 * state. Selection starts at index 0 without calling onTabSelected, so the caller must treat the
 * first tab as active until told otherwise.
 */
package com.app.audio.commonUI

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * One tab per label, the first selected at start; a tap selects it and reports its position.
 */
@Composable
fun TabMenuControl(modifier: Modifier = Modifier, list: List<String>, onTabSelected: (Int) -> Unit) {
    // This uses plain remember, not rememberSaveable. The selection returns to 0 after a
    // configuration change, or when the control leaves and re-enters composition, and the caller
    // is not notified.
    var selected by remember { mutableIntStateOf(0) }
    TabRow(
        selectedTabIndex = selected,
        containerColor = Color.Transparent,
        contentColor = whiteColor,
        modifier = modifier
    ) {
        // Tabs follow list order, so the reported index is the label's position. For example, a
        // tap on the third label sends 2. Tapping the already selected tab calls onTabSelected
        // again.
        list.forEachIndexed { index, title ->
            Tab(
                selected = index == selected,
                onClick = {
                    selected = index
                    onTabSelected(index)
                },
                text = {
                    Text(
                        text = title,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = plusJakartaSansFontFamily,
                        style = unscaledTextStyle(size = 12.sp)
                    )
                }
            )
        }
    }
}
