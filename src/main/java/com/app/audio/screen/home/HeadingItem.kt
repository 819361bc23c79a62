/*
 * Draws a section heading as one row: the title takes the remaining width, and a smaller "View
 * all" label follows it only when hasViewAll is true. The same flag turns the row's click on or
 * off. With hasViewAll false, onClick never fires, so callers may pass an empty lambda.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.textColor_2
import com.app.audio.theme.whiteColor

/**
 * A row's title; with hasViewAll the whole heading opens the row's list.
 */
@Composable
fun HeadingItem(title: String, hasViewAll: Boolean = true, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = hasViewAll, onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) pushes the "View all" label to the end and lets a long title use the space up
        // to it.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = whiteColor,
            fontSize = 16.sp,
            fontFamily = circularStdFontFamily,
            fontWeight = FontWeight.Medium
        )
        if (hasViewAll) {
            Text(
                text = stringResource(R.string.view_all),
                color = textColor_2,
                fontSize = 12.sp,
                fontFamily = circularStdFontFamily
            )
        }
    }
}
